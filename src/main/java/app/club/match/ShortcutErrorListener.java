/*
 * Takes version-check request failures and does nothing with them.
 */
package app.club.match;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ShortcutErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
    }
}
