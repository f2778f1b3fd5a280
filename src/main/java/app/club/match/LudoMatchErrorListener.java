package app.club.match;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Ignores errors of the upcoming list request; the loading sheet stays until cancelled.
 */
public final class LudoMatchErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
