/*
 * Volley error callback with an empty body; each refer request error is dropped.
 */
package app.club.match;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ReferErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
