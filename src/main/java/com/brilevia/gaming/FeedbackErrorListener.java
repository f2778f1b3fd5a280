package com.brilevia.gaming;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The body is empty, so a failed feedback post shows nothing to the user.
 */
public final class FeedbackErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
