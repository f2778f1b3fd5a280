/*
 * Error callback for PlayerGetRequest; its empty body drops every error and leaves the row's
 * button unchanged.
 */
package app.club.match;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PlayerGetErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
