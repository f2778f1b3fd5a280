/*
 * Ends the process with status 0 when any successful response arrives.
 */
package app.club.match;

import com.android.volley.Response;

public final class ExitOnResponseListener implements Response.Listener {
    @Override
    public final void onResponse(Object response) {
        System.exit(0);
    }
}
