package match;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Ignores every error, so the account fields keep their defaults.
 */
public final class AccountErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
