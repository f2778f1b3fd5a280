package app.club.match;

import com.android.volley.Response;

/**
 * Ignores the answer: the commission is the referrer's, nothing on this screen changes.
 */
public final class ReferCommissionResponseListener implements Response.Listener<String> {
    @Override
    public final void onResponse(String response) {
    }
}
