/*
 * Posts to the count endpoint with no form parameters, sending the text reply to CountListener and
 * errors to CountErrorListener.
 */
package app.club.match;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

public final class CountRequest extends StringRequest {
    public CountRequest(CountListener listener, CountErrorListener errorListener) {
        super(Request.Method.POST, "https://api.matchroom.example/count.php", listener, errorListener);
    }
}
