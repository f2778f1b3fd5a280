package payment;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brilevia.gaming.WalletActivity;

import app.club.match.DepositClickListener;
import app.club.match.WithdrawClickListener;

/**
 * Gives the withdraw and deposit buttons their action for the payment method just chosen.
 */
public final class PaymentHelper {

    public static void setupWithdraw(WalletActivity activity, Button button, TextView balanceText, String email, String method,
                                     EditText numberInput, EditText amountInput, String name, String token, String withdrawInfo) {
        // setOnClickListener makes a view clickable: keep the button off when the server turned withdrawing off
        boolean clickable = button.isClickable();
        button.setOnClickListener(new WithdrawClickListener(activity, balanceText, email, method, numberInput, amountInput, name, token, withdrawInfo));
        button.setClickable(clickable);
    }

    public static void setupDeposit(WalletActivity activity, Button button, String email, String method,
                                    EditText numberInput, EditText amountInput, String name, String token) {
        button.setOnClickListener(new DepositClickListener(activity, email, method, numberInput, amountInput, name, token));
    }

    /**
     * The deposit stays pending until it is approved, so the deposit balance is left to the
     * wallet's 2 s refresh; this layout sends no token.
     */
    public static void setupSecondDeposit(WalletActivity activity, Button button, String email, String method,
                                          EditText numberInput, EditText amountInput, String name, TextView depositBalanceText) {
        button.setOnClickListener(new DepositClickListener(activity, email, method, numberInput, amountInput, name, null));
    }
}
