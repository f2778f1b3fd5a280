/*
 * Posts the Email and Table form fields to the player endpoint and hands the text reply to a
 * JoinStatusListener, which sets the row's join state.
 */
package app.club.match;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class PlayerRequest extends StringRequest {

    public final String email;
    public final String table;

    public PlayerRequest(JoinStatusListener requestListener, EmptyErrorListener errorListener, String email, String table) {
        super(Method.POST, "https://backend.example/playerget.php", requestListener, errorListener);
        this.email = email;
        this.table = table;
    }

    @Override
    public final Map<String, String> getParams() {
        final HashMap<String, String> map = new HashMap<>();
        map.put("Email", email);
        map.put("Table", table);
        return map;
    }
}
