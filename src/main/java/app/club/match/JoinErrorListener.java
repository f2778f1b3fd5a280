/*
 * Receives a failed join request and drops the error without any UI change.
 */
package app.club.match;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class JoinErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
    }
}
