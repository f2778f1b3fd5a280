/*
 * Handles the withdraw script's answer: the loading sheet closes on every answer, and only an
 * exact "yes" clears both fields.
 */
package app.club.match;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * "yes": the withdraw is recorded (pending); the wallet's 2 s refresh shows the new balance.
 */
public final class WithdrawResponseListener implements Response.Listener<String> {
    public final WithdrawClickListener click;
    public final BottomSheetDialog dialog;

    public WithdrawResponseListener(WithdrawClickListener click, BottomSheetDialog dialog) {
        this.click = click;
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(String response) {
        dialog.dismiss();
        String message = "Something went wrong";
        // Unlike a transfer, no balance text changes here; any other answer, such as "Yes", shows
        // the failure toast.
        if (response.equals("yes")) {
            click.numberInput.setText("");
            click.amountInput.setText("");
            message = "Withdraw request successful";
        }
        Toast.makeText(click.activity, message, Toast.LENGTH_SHORT).show();
    }
}
