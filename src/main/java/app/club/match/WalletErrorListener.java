/*
 * Volley error callback whose empty body drops each wallet request error without notice.
 */
package app.club.match;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class WalletErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
