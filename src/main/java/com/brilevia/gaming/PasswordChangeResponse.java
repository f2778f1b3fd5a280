/*
 * Handles the password change reply by its exact text. On "yes" it encrypts the new password into
 * the Login preferences, dismisses the sheet, clears the three fields and shows a success toast.
 * On "no" it dismisses the sheet and shows an error toast; any other text only dismisses the
 * sheet.
 */
package com.brilevia.gaming;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import crypto.CipherUtil;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class PasswordChangeResponse
implements Response.Listener<String> {
    public final PasswordChangeClick click;
    public final BottomSheetDialog dialog;

    public PasswordChangeResponse(PasswordChangeClick passwordChangeClick, BottomSheetDialog dialog) {
        this.click = passwordChangeClick;
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(String response) {
        ProfileActivity activity = this.click.activity;
        String message;
        if (response.equals("yes")) {
            // Stored encrypted under the same Password key that loadProfile reads and decrypts.
            SharedPreferences.Editor editor = activity.getSharedPreferences("Login", Context.MODE_PRIVATE).edit();
            try {
                editor.putString("Password", CipherUtil.encrypt(activity.newPasswordField.getText().toString()));
                // apply writes in the background. ProfileActivity.password keeps its earlier value
                // until loadProfile reads this key again.
                editor.apply();
            }
            catch (NoSuchPaddingException e) {
                e.printStackTrace();
            }
            catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            }
            catch (BadPaddingException e) {
                e.printStackTrace();
            }
            catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            catch (InvalidKeyException e) {
                e.printStackTrace();
            }
            catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            }
            this.dialog.dismiss();
            // The fields are cleared only on "yes"; a "no" or error reply leaves the typed text in
            // place.
            activity.oldPasswordField.setText("");
            activity.newPasswordField.setText("");
            activity.confirmPasswordField.setText("");
            message = "Password change successfully";
        } else {
            this.dialog.dismiss();
            if (!response.equals("no")) return;
            message = "Same Error";
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
