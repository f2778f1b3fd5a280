package com.brilevia.gaming;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;


import com.android.volley.RequestQueue;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class FeedbackSubmitListener implements View.OnClickListener {
    public final FeedbackSheetOpener opener;
    public final EditText commentField;

    public FeedbackSubmitListener(FeedbackSheetOpener opener, EditText commentField) {
        this.opener = opener;
        this.commentField = commentField;
    }

    @Override
    public void onClick(View view) {
        // The comment is checked first. The rating check runs only when the comment is not empty, and
        // a request is sent only when both checks pass.
        if (commentField.getText().toString().isEmpty()) {
            Toast.makeText(opener.activity, "Enter your comments", Toast.LENGTH_SHORT).show();
        } else if (opener.activity.rating.equals("")) {
            Toast.makeText(opener.activity, "Selected your rating", Toast.LENGTH_SHORT).show();
        } else {
            View v = opener.activity.getLayoutInflater().inflate(R.layout.loadingbar, null);
            final BottomSheetDialog sheetDialog = new BottomSheetDialog(opener.activity);
            sheetDialog.setContentView(v);
            // This loading sheet cannot be cancelled. FeedbackResponseListener dismisses it on
            // success and FeedbackErrorListener on failure. Each tap that passes the checks sends
            // a new request.
            sheetDialog.setCancelable(false);
            sheetDialog.show();
            RequestQueue requestQueue = RequestQueues.of(opener.activity);
            requestQueue.add(new FeedbackRequest(FeedbackSubmitListener.this, new FeedbackResponseListener(FeedbackSubmitListener.this, sheetDialog), new FeedbackErrorListener(FeedbackSubmitListener.this, sheetDialog)));
        }
    }

}
