/*
 * Reports failed Volley requests to the HomeActivity user as a short toast.
 */
package app.club.match;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brilevia.gaming.HomeActivity;

/**
 * Shows the Volley error message in a short toast.
 */
public final class ToastErrorListener implements Response.ErrorListener {
    public final HomeActivity activity;

    public ToastErrorListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // String.valueOf turns a null message into the text "null", so makeText never receives
        // null.
        String message = String.valueOf(volleyError.getMessage());
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
