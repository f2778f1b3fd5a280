/*
 * Volley request for the results of one match table. The reply goes to a PlayerResultListener and
 * failures go to ResultErrorListener.
 */
package app.club.match;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * A POST; the table name is sent as the form field "Table".
 */
public final class PlayerResultRequest extends StringRequest {
    public final String tableName;

    public PlayerResultRequest(PlayerResultListener listener, ResultErrorListener resultErrorListener, String table) {
        super(Request.Method.POST, "https://app.matchhub.example/ResultShow.php", listener, resultErrorListener);
        // Set once here and sent unchanged in each body built by getParams, for example
        // "Ludo5FinalResult".
        tableName = table;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> paramList = new HashMap<>();
        paramList.put("Table", tableName);
        return paramList;
    }

}
