/*
 * Volley error callback for CountRequest; it ignores every error it receives.
 */
package app.club.match;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class CountErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
