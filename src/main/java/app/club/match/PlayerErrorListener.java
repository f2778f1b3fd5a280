/*
 * Ignores failed player requests; the error is discarded without logging.
 */
package app.club.match;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PlayerErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
    }
}
