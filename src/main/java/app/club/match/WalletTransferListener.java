/*
 * Handles the transfer script's answer by closing the loading sheet. On an exact "yes" it moves
 * the typed amount between the two balance texts locally and clears the amount field.
 */
package app.club.match;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import payment.TransferClickListener;

/**
 * "yes": the amount moved from the winning to the deposit balance; both texts show it at once.
 */
public final class WalletTransferListener implements Response.Listener<String> {
    public final TransferClickListener click;
    public final BottomSheetDialog dialog;

    public WalletTransferListener(TransferClickListener click, BottomSheetDialog dialog) {
        this.click = click;
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(String response) {
        dialog.dismiss();
        String message = "Something went wrong";
        if (response.equals("yes")) {
            // Reads the amount field again rather than a saved value, so it must still hold the
            // sent digits. Winning "50", deposit "10" and amount 20 become "30" and "30".
            int amount = Integer.parseInt(click.amountInput.getText().toString());
            click.winningBalanceText.setText(String.valueOf(Integer.parseInt(click.winningBalanceText.getText().toString()) - amount));
            click.depositBalanceText.setText(String.valueOf(Integer.parseInt(click.depositBalanceText.getText().toString()) + amount));
            click.amountInput.setText("");
            message = "Transfer successful";
        }
        Toast.makeText(click.activity, message, Toast.LENGTH_SHORT).show();
    }
}
