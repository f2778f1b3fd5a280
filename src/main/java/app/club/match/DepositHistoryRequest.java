/*
 * Posts the activity's email as the Email form field to the deposit-history endpoint and hands the
 * reply text to the given listener.
 */
package app.club.match;

import com.android.volley.toolbox.StringRequest;
import com.brilevia.gaming.HistoryActivity;

import java.util.HashMap;
import java.util.Map;

public final class DepositHistoryRequest extends StringRequest {

    public final HistoryActivity activity;

    public DepositHistoryRequest(HistoryActivity activity, DepositHistoryListener requestListener, BlankErrorListener errorListener) {
        super(Method.POST, "https://backend.example/DepositHistory.php", requestListener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("Email", activity.email);
        return map;
    }
}
