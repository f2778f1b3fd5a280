package com.brilevia.gaming;

import com.android.volley.Response;

/**
 * Ignores the answer: the wallet's 2 s refresh shows the settled balances.
 */
public final class BalanceResponseListener implements Response.Listener<String> {
    @Override
    public final void onResponse(String response) {
    }
}
