package app.club.match;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Ignores every error, so a failed commission request changes nothing visible.
 */
public final class ReferCommissionErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
