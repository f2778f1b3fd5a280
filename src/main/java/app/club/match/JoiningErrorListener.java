/*
 * Error callback passed with JoinRoomClickListener's room id request; it discards every error.
 */
package app.club.match;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class JoiningErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
