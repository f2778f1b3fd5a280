/*
 * Result request failures reach this listener and are silently ignored.
 */
package app.club.match;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ResultErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
    }
}
