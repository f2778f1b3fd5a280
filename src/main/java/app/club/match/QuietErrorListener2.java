/*
 * An empty callback here swallows each request failure with no output.
 */
package app.club.match;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class QuietErrorListener2 implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
    }
}
