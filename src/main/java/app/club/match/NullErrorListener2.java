/*
 * Error listener whose callback is empty, so request failures pass unnoticed.
 */
package app.club.match;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NullErrorListener2 implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
    }
}
