/*
 * POSTs the withdraw form to the withdraw script, built from the fields of its
 * WithdrawClickListener.
 */
package app.club.match;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.brilevia.gaming.LoadingErrorListener;

import java.util.HashMap;
import java.util.Map;

public final class WithdrawRequest extends StringRequest {
    public final WithdrawClickListener click;

    public WithdrawRequest(WithdrawClickListener click, WithdrawResponseListener listener, LoadingErrorListener errorListener) {
        super(Request.Method.POST, "https://api.example/Withdraw.php", listener, errorListener);
        this.click = click;
    }

    @Override
    public final Map<String, String> getParams() {
        // Number and Amount are the fields' text when the body is built; the other values were
        // fixed when the click listener was made.
        Map<String, String> params = new HashMap<>();
        params.put("Email", click.email);
        params.put("Name", click.name);
        params.put("Method", click.method);
        params.put("Number", click.numberInput.getText().toString());
        params.put("Amount", click.amountInput.getText().toString());
        // Put without a null check, unlike DepositRequest; withdrawInfo is sent under the key
        // Withdraw.
        params.put("Token", click.token);
        params.put("Withdraw", click.withdrawInfo);
        return params;
    }
}
