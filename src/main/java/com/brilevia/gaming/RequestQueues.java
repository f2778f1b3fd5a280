package com.brilevia.gaming;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley queue of the running application. Screens, lists and listeners add their requests
 * to it, so no tap, row bind or refresh starts dispatcher threads of its own.
 */
public final class RequestQueues {
    private static Context application;
    private static RequestQueue queue;

    public static synchronized RequestQueue of(Context context) {
        // A new application (a fresh start of the app) gets a new queue and the old one stops.
        if (context.getApplicationContext() != application) {
            if (queue != null) {
                queue.stop();
            }
            application = context.getApplicationContext();
            queue = Volley.newRequestQueue(application);
        }
        return queue;
    }
}
