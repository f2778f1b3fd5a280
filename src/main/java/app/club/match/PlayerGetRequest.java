/*
 * Posts the row's email and table name to fetch the join status for one match, delivering the text
 * reply to JoinStatusListener2.
 */
package app.club.match;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class PlayerGetRequest extends StringRequest {
    public final MatchDetailsListener details;

    public PlayerGetRequest(MatchDetailsListener details, JoinStatusListener2 listener,
                            PlayerGetErrorListener errorListener) {
        super(Method.POST, "https://api.matchroom.example/playerget.php", listener, errorListener);
        this.details = details;
    }

    /**
     * Reads both values from the MatchDetailsListener when Volley builds the body, not at
     * construction.
     */
    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("Email", this.details.email);
        params.put("Table", this.details.table);
        return params;
    }
}
