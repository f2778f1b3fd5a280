package slidermodels;

/** Stand-in for the image slider's slide model: the address of one slide's image. */
public final class SlideImage {
    public final String imageUrl;

    public SlideImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
