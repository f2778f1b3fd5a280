package sliderlisteners;

/** Stand-in for the image slider's tap listener: told the position of the tapped slide. */
public interface SlideClickListener {
    void onItemSelected(int position);
}
