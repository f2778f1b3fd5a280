/*
 * Volley error callback with an empty body, so each request error is dropped without notice.
 */
package app.club.match;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class LeaderboardErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
