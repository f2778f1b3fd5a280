/*
 * Opens the feedback sheet on a tap. Rating changes go to a FeedbackRatingListener that is given
 * the activity. The send button gets a FeedbackSubmitListener that holds this opener and the
 * comment field, so the submit checks and the request can later reach both the activity's rating
 * and the typed text.
 */
package com.brilevia.gaming;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class FeedbackSheetOpener implements View.OnClickListener {
    public final HomeActivity activity;

    public FeedbackSheetOpener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        View v = activity.getLayoutInflater().inflate(R.layout.feedback, null);
        BottomSheetDialog sheetDialog = new BottomSheetDialog(activity);
        sheetDialog.setContentView(v);
        sheetDialog.show();
        // Unlike the exit sheet, this one can be closed with back or an outside tap, which sends
        // nothing.
        sheetDialog.setCancelable(true);
        LinearLayout feedbacklayout = v.findViewById(R.id.feedbacklayout);
        LinearLayout buttonlayout = v.findViewById(R.id.buttonlayout);
        EditText feedbackMsg = v.findViewById(R.id.comment);
        ((RatingBar) v.findViewById(R.id.rating)).setOnRatingBarChangeListener(new FeedbackRatingListener(activity));
        v.findViewById(R.id.fbbtn).setOnClickListener(new FeedbackSubmitListener(this, feedbackMsg));
    }
}
