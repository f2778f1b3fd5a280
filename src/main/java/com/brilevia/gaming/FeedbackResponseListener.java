package com.brilevia.gaming;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.android.material.bottomsheet.BottomSheetDialog;

 public final class FeedbackResponseListener implements Response.Listener<String> {
        public final FeedbackSubmitListener submitListener;
        public final BottomSheetDialog sheet;
        public FeedbackResponseListener(FeedbackSubmitListener submitListener, BottomSheetDialog sheet) {
            this.submitListener = submitListener;
            this.sheet = sheet;
        }
        @Override
        public void onResponse(String response) {
            // The reply body is never examined. Any success response dismisses the loading sheet
            // and shows the sent toast.
            sheet.dismiss();
            Toast.makeText(submitListener.opener.activity, "Your feedback send", Toast.LENGTH_SHORT).show();
        }
    }
