/*
 * Validates a transfer from winnings to deposit typed on the wallet screen, then sends it. An
 * empty amount, or one above the winning balance shown on screen, gets a toast. Otherwise a
 * loading sheet appears and a WalletTransferRequest is queued. The listener passes itself to that
 * request and to WalletTransferListener, which reach the amount field and both balance views
 * through its public fields.
 */
package payment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brilevia.gaming.LoadingErrorListener;
import com.brilevia.gaming.R;
import com.brilevia.gaming.RequestQueues;
import com.brilevia.gaming.WalletActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.club.match.WalletTransferListener;
import app.club.match.WalletTransferRequest;

/**
 * Moves an amount of the winning balance to the deposit balance.
 */
public final class TransferClickListener implements View.OnClickListener {
    public final EditText amountInput;
    public final TextView winningBalanceText;
    public final TextView depositBalanceText;
    public final WalletActivity activity;

    public TransferClickListener(EditText amountInput, TextView winningBalanceText, TextView depositBalanceText, WalletActivity activity) {
        this.amountInput = amountInput;
        this.winningBalanceText = winningBalanceText;
        this.depositBalanceText = depositBalanceText;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String message;
        if (amountInput.getText().toString().isEmpty()) {
            message = "Enter amount";
        } else if (Integer.parseInt(amountInput.getText().toString()) > Integer.parseInt(winningBalanceText.getText().toString())) {
            message = "Insufficient balance";
        } else {
            View dialogView = activity.getLayoutInflater().inflate(R.layout.loadingbar, null);
            BottomSheetDialog dialog = new BottomSheetDialog(activity);
            dialog.setContentView(dialogView);
            dialog.setCancelable(false);
            dialog.show();
            RequestQueues.of(activity).add(new WalletTransferRequest(this, new WalletTransferListener(this, dialog), new LoadingErrorListener(activity, dialog)));
            return;
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
