/*
 * Volley POST request for player data. Its form body is read from a MatchDetailsListener when
 * Volley asks for the parameters.
 */
package app.club.match;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a POST to the player script with "Email" and "Table" form fields taken from a
 * MatchDetailsListener.
 */
public final class PlayerRequest2 extends StringRequest {

    public final MatchDetailsListener listenerData;

    public PlayerRequest2(MatchDetailsListener listenerData, JoinStatusListener2 playerResponseListener, QuietErrorListener2 errorListener) {
        super(Request.Method.POST, "https://app.matchhub.example/playerget.php", playerResponseListener, errorListener);
        this.listenerData = listenerData;

    }

    @Override
    public final Map<String, String> getParams() {
        // The values are read when Volley builds the body, not at construction. Any change to
        // email or table before the send is therefore included.
        HashMap<String, String> paramList = new HashMap<>();
        paramList.put("Email", listenerData.email);
        paramList.put("Table", listenerData.table);
        return paramList;

    }
}
