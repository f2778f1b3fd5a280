package com.brilevia.gaming;

import android.widget.RatingBar;

/**
 * Keeps the feedback sheet's star rating in the activity's rating, as whole stars; no stars
 * leaves it empty, which FeedbackSubmitListener refuses.
 */
public final class FeedbackRatingListener implements RatingBar.OnRatingBarChangeListener {
    public final HomeActivity activity;

    public FeedbackRatingListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        activity.rating = rating > 0 ? String.valueOf((int) rating) : "";
    }
}
