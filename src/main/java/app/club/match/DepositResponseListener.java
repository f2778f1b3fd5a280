/*
 * Handles the deposit script's answer by closing the loading sheet. On an exact "yes" it clears
 * the form, and for an account with a non-empty referCode it queues a ReferCommissionRequest with
 * a commission computed here.
 */
package app.club.match;

import android.widget.Toast;

import com.android.volley.Response;
import com.brilevia.gaming.RequestQueues;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * "yes": the deposit is recorded (pending). A referred user's deposit then pays the referrer a
 * commission of a tenth of the amount.
 */
public final class DepositResponseListener implements Response.Listener<String>, ReferPanel.Holder.CommissionCallback {
    public final DepositClickListener click;
    public final BottomSheetDialog dialog;
    public final int amount;

    public DepositResponseListener(DepositClickListener click, BottomSheetDialog dialog, int amount) {
        this.click = click;
        this.dialog = dialog;
        this.amount = amount;
    }

    @Override
    public final ReferPanel.Holder getHolder() {
        // Reached through the activity's ReferPanel, so that panel must exist before any answer
        // arrives.
        return click.activity.referPanel.holder;
    }

    @Override
    public final void onResponse(String response) {
        dialog.dismiss();
        // Any answer other than exactly "yes", including "Yes" or one with trailing whitespace,
        // keeps this message.
        String message = "Something went wrong";
        if (response.equals("yes")) {
            click.numberInput.setText("");
            click.amountInput.setText("");
            message = "Deposit request successful";
            if (!getHolder().parent.profile.referCode.isEmpty()) {
                // Integer division: an amount of 95 gives a commission of 9, and any amount below
                // 10 gives 0.
                RequestQueues.of(click.activity).add(new ReferCommissionRequest(this, new ReferCommissionResponseListener(),
                        new ReferErrorListener(), amount / 10));
            }
        }
        Toast.makeText(click.activity, message, Toast.LENGTH_SHORT).show();
    }
}
