package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import sliderlisteners.SlideClickListener;
import slidermodels.SlideImage;

/**
 * Stand-in for the image slider library, which no registry here serves: it shows one tile per
 * slide (its number and image address; images are not fetched) and tells the listener which
 * slide was tapped.
 */
public class ImageSlider extends LinearLayout {
    private SlideClickListener listener;

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageList(List<SlideImage> images) {
        removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            TextView tile = new TextView(getContext());
            tile.setText("Slide " + (i + 1) + ": " + images.get(i).imageUrl);
            tile.setTextColor(0xFFFFFFFF);
            tile.setPadding(0, 12, 0, 12);
            final int position = i;
            tile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemSelected(position);
                    }
                }
            });
            addView(tile);
        }
    }

    public void setItemClickListener(SlideClickListener itemClickListener) {
        listener = itemClickListener;
    }
}
