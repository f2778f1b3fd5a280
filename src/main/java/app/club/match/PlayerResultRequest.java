package app.club.match;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Method 1 is Volley's POST. The table name is sent as the form field "Table".
 */
public final class PlayerResultRequest extends StringRequest {
    public final String tableName;

    public PlayerResultRequest(PlayerResultListener listener, ResultErrorListener resultErrorListener, String table) {
        super(1, "https://app.matchhub.example/ResultShow.php", listener, resultErrorListener);
        tableName = table;
    }

    /**
     * Volley reads this map when it builds the request body at send time.
     */
    @Override
    public final Map<String, String> getParams() {
        HashMap paramList = new HashMap();
        paramList.put("Table", tableName);
        return paramList;
    }

}
