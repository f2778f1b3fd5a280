/*
 * POSTs a wallet transfer built from a TransferClickListener; the answer goes to
 * WalletTransferListener and failures go to LoadingErrorListener.
 */
package app.club.match;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.brilevia.gaming.LoadingErrorListener;

import java.util.HashMap;
import java.util.Map;

import payment.TransferClickListener;

public final class WalletTransferRequest extends StringRequest {
    public final TransferClickListener click;

    public WalletTransferRequest(TransferClickListener click, WalletTransferListener listener, LoadingErrorListener errorListener) {
        super(Request.Method.POST, "https://api.example/Transfer.php", listener, errorListener);
        this.click = click;
    }

    @Override
    public final Map<String, String> getParams() {
        // Email and Name come from the activity and Amount is the field's text when the body is
        // built; no method, number or token is sent.
        Map<String, String> params = new HashMap<>();
        params.put("Email", click.activity.email);
        params.put("Name", click.activity.fullName);
        params.put("Amount", click.amountInput.getText().toString());
        return params;
    }
}
