package com.brilevia.gaming;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Sent when the winning balance is negative: the server settles it (against the deposit balance),
 * and the wallet's 2 s refresh shows the result.
 */
public final class BalanceRequest extends StringRequest {
    public final WalletActivity activity;

    public BalanceRequest(WalletActivity activity, BalanceResponseListener listener, EmptyErrorListener errorListener) {
        super(Request.Method.POST, "https://api.example/Balance.php", listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("Email", activity.email);
        return params;
    }
}
