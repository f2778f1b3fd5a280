/*
 * POSTs the deposit form to the deposit script, reading everything from the DepositClickListener
 * it was built with.
 */
package app.club.match;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.brilevia.gaming.LoadingErrorListener;

import java.util.HashMap;
import java.util.Map;

public final class DepositRequest extends StringRequest {
    public final DepositClickListener click;

    public DepositRequest(DepositClickListener click, DepositResponseListener listener, LoadingErrorListener errorListener) {
        super(Request.Method.POST, "https://api.example/Deposit.php", listener, errorListener);
        this.click = click;
    }

    @Override
    public final Map<String, String> getParams() {
        // Number and Amount are read from the EditTexts when Volley builds the body, so they hold
        // whatever the fields contain at send time.
        Map<String, String> params = new HashMap<>();
        params.put("Email", click.email);
        params.put("Name", click.name);
        params.put("Method", click.method);
        params.put("Number", click.numberInput.getText().toString());
        params.put("Amount", click.amountInput.getText().toString());
        // Token is added only when it is non-null; every other key is always present.
        if (click.token != null) {
            params.put("Token", click.token);
        }
        return params;
    }
}
