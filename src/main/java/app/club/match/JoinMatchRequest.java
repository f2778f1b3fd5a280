/*
 * Carries an email and a table name into a POST body for the match details script. The
 * MatchDetailsListener given to it receives the answer, and JoinMatchErrorListener receives any
 * failure.
 */
package app.club.match;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POSTs the stored email and the match's table name for the match's counts and join video.
 */
public final class JoinMatchRequest extends StringRequest {
    public final String email;
    /**
     * Stored with the request but not placed in the body; getParams sends only Email and Table.
     */
    public final MatchAdapter.MatchViewHolder holder;
    public final String table;

    public JoinMatchRequest(MatchDetailsListener listener, JoinMatchErrorListener errorListener,
                            String email, MatchAdapter.MatchViewHolder holder, String table) {
        super(Request.Method.POST, "https://api.matchroom.example/MatchDetails.php", listener, errorListener);
        this.email = email;
        this.holder = holder;
        this.table = table;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("Email", email);
        params.put("Table", table);
        return params;
    }
}
