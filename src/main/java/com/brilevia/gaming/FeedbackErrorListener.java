/*
 * Volley error callback for the feedback post. The sheet it closes is the loading sheet that
 * FeedbackSubmitListener built, and the toast's context comes from the submit listener's opener.
 */
package com.brilevia.gaming;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A failed feedback post closes the loading sheet and tells the user.
 */
public final class FeedbackErrorListener implements Response.ErrorListener {
    public final FeedbackSubmitListener submitListener;
    public final BottomSheetDialog sheet;

    public FeedbackErrorListener(FeedbackSubmitListener submitListener, BottomSheetDialog sheet) {
        this.submitListener = submitListener;
        this.sheet = sheet;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Runs before the toast because the loading sheet cannot be cancelled and would otherwise
        // stay up. The VolleyError itself is not read.
        sheet.dismiss();
        Toast.makeText(submitListener.opener.activity, "Something went wrong", Toast.LENGTH_SHORT).show();
    }
}
