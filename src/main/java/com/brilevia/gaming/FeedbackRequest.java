/*
 * Builds the feedback POST. Volley calls getParams when it sends the request, so the activity's
 * rating, name and email and the comment field's text are read then, not when the request is
 * created.
 */
package com.brilevia.gaming;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class FeedbackRequest extends StringRequest {
    public final FeedbackSubmitListener submitListener;

    public FeedbackRequest(FeedbackSubmitListener submitListener, FeedbackResponseListener successListener, FeedbackErrorListener errorListener) {
        super(Request.Method.POST, "https://app.backend.example/Feedback.php", successListener, errorListener);
        this.submitListener = submitListener;
    }

    @Override
    public Map<String, String> getParams() {
        // Keys are the form field names the endpoint receives. A rating of "" never reaches here,
        // because FeedbackSubmitListener rejects it before queuing.
        HashMap<String, String> parm = new HashMap<>();
        parm.put("Rating", submitListener.opener.activity.rating);
        parm.put("Full_Name", submitListener.opener.activity.fullName);
        parm.put("Message", submitListener.commentField.getText().toString());
        parm.put("Email", submitListener.opener.activity.email);
        return parm;
    }
}
