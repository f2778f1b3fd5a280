package app.club.match;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Ignores errors of the match details request, so the row keeps the counts it was bound with.
 */
public final class JoinMatchErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
