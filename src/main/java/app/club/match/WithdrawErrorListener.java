/*
 * Volley error callback whose empty body discards each withdraw request error.
 */
package app.club.match;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class WithdrawErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
