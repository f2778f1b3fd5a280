/*
 * Sends the home screen's account query as a Volley POST, with answers going to AccountListener
 * and errors to AccountErrorListener.
 */
package match;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.brilevia.gaming.HomeActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the stored (encrypted) Email to HomeData.php for the account shown on the home screen.
 */
public final class AccountRequest extends StringRequest {
    public final HomeActivity activity;

    public AccountRequest(HomeActivity activity, AccountListener listener, AccountErrorListener errorListener) {
        super(Request.Method.POST, "https://app.backend.example/HomeData.php", listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Email", activity.email);
        return params;
    }
}
