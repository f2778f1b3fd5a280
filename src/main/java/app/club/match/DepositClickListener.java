/*
 * Validates the wallet's deposit form and, when both fields are filled, shows a non-cancellable
 * loading sheet and queues a DepositRequest. The request reads its parameters back from this
 * listener. DepositResponseListener gets the parsed amount and the sheet, and LoadingErrorListener
 * gets the same sheet so a failure closes it too.
 */
package app.club.match;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brilevia.gaming.LoadingErrorListener;
import com.brilevia.gaming.R;
import com.brilevia.gaming.RequestQueues;
import com.brilevia.gaming.WalletActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Checks the number and the amount and sends the deposit request; token is null when the layout
 * sends none.
 */
public final class DepositClickListener implements View.OnClickListener {
    public final WalletActivity activity;
    /**
     * Fixed when the listener is made; only the two EditTexts are read again when the request is
     * sent.
     */
    public final String email, method, name, token;
    public final EditText numberInput, amountInput;

    public DepositClickListener(WalletActivity activity, String email, String method, EditText numberInput, EditText amountInput,
                                String name, String token) {
        this.activity = activity;
        this.email = email;
        this.method = method;
        this.numberInput = numberInput;
        this.amountInput = amountInput;
        this.name = name;
        this.token = token;
    }

    @Override
    public final void onClick(View view) {
        String message;
        // The checks run in order and stop at the first empty field, so an empty number is
        // reported before an empty amount and only one toast shows.
        if (numberInput.getText().toString().isEmpty()) {
            message = "Enter your number";
        } else if (amountInput.getText().toString().isEmpty()) {
            message = "Enter amount";
        } else {
            View dialogView = activity.getLayoutInflater().inflate(R.layout.loadingbar, null);
            BottomSheetDialog dialog = new BottomSheetDialog(activity);
            dialog.setContentView(dialogView);
            // Not cancellable, so the sheet stays up until DepositResponseListener or
            // LoadingErrorListener dismisses it.
            dialog.setCancelable(false);
            dialog.show();
            // Parsed here only for the commission; the request sends the raw text, so "0050" is
            // sent as typed but passed on as 50.
            int amount = Integer.parseInt(amountInput.getText().toString());
            RequestQueues.of(activity).add(new DepositRequest(this, new DepositResponseListener(this, dialog, amount), new LoadingErrorListener(activity, dialog)));
            // Returns early so the validation toast below is skipped on the sending path.
            return;
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
