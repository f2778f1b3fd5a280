/*
 * Validates the withdraw form and, when it passes, shows a non-cancellable loading sheet and
 * queues a WithdrawRequest that reads its fields back from this listener. WithdrawResponseListener
 * and LoadingErrorListener both receive the same sheet and each dismisses it, so the sheet closes
 * on any outcome.
 */
package app.club.match;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brilevia.gaming.LoadingErrorListener;
import com.brilevia.gaming.R;
import com.brilevia.gaming.RequestQueues;
import com.brilevia.gaming.WalletActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Checks the number and the amount (against the winning balance) and sends the withdraw request.
 */
public final class WithdrawClickListener implements View.OnClickListener {
    public final WalletActivity activity;
    /**
     * The displayed winning balance; its text is parsed as an integer for the limit check.
     */
    public final TextView balanceText;
    public final String email, method, name, token, withdrawInfo;
    public final EditText numberInput, amountInput;

    public WithdrawClickListener(WalletActivity activity, TextView balanceText, String email, String method, EditText numberInput,
                                 EditText amountInput, String name, String token, String withdrawInfo) {
        this.activity = activity;
        this.balanceText = balanceText;
        this.email = email;
        this.method = method;
        this.numberInput = numberInput;
        this.amountInput = amountInput;
        this.name = name;
        this.token = token;
        this.withdrawInfo = withdrawInfo;
    }

    @Override
    public final void onClick(View view) {
        String message;
        // The checks run in order and stop at the first failure, each with its own toast.
        if (numberInput.getText().toString().isEmpty()) {
            message = "Enter your number";
        } else if (amountInput.getText().toString().isEmpty()) {
            message = "Enter amount";
        } else if (Integer.parseInt(amountInput.getText().toString()) > Integer.parseInt(balanceText.getText().toString())) {
            message = "Insufficient balance";
        } else {
            View dialogView = activity.getLayoutInflater().inflate(R.layout.loadingbar, null);
            BottomSheetDialog dialog = new BottomSheetDialog(activity);
            dialog.setContentView(dialogView);
            dialog.setCancelable(false);
            dialog.show();
            RequestQueues.of(activity).add(new WithdrawRequest(this, new WithdrawResponseListener(this, dialog), new LoadingErrorListener(activity, dialog)));
            // Returns so that the toast below shows only for a failed check.
            return;
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
