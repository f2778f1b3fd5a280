/*
 * Takes a request failure and discards it, with no logging or screen change.
 */
package app.club.match;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class QuietErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {

    }
}
