/*
 * Checks the password form before sending. Each of the three fields must be non-empty, the old
 * password must equal the decrypted stored one, and the new password must equal the confirmation.
 * The first failed check picks the single toast shown. Only when every check passes does it open a
 * non-cancelable loading sheet and queue a PasswordChangeRequest whose two listeners share that
 * sheet.
 */
package com.brilevia.gaming;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class PasswordChangeClick
implements View.OnClickListener {
    public final ProfileActivity activity;

    public PasswordChangeClick(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity profileActivity = this.activity;
        String message;
        if (profileActivity.oldPasswordField.getText().toString().isEmpty()) {
            message = "Enter old password";
        } else if (profileActivity.newPasswordField.getText().toString().isEmpty()) {
            message = "Enter new password";
        } else if (profileActivity.confirmPasswordField.getText().toString().isEmpty()) {
            message = "Enter confirm password";
        } else if (!profileActivity.password.equals(profileActivity.oldPasswordField.getText().toString())) {
            message = "Your old password don't match";
        } else {
            // Example: new "abc1" with confirm "abc2" falls through to the mismatch toast;
            // matching values return before any toast is built.
            if (profileActivity.newPasswordField.getText().toString().equals(profileActivity.confirmPasswordField.getText().toString())) {
                View dialogView = profileActivity.getLayoutInflater().inflate(R.layout.loadingbar, null);
                BottomSheetDialog dialog = new BottomSheetDialog(profileActivity);
                dialog.setContentView(dialogView);
                dialog.setCancelable(false);
                dialog.show();
                RequestQueues.of(profileActivity).add(new PasswordChangeRequest(this, new PasswordChangeResponse(this, dialog), new PasswordChangeError(this, dialog)));
                return;
            }
            message = "Your confirm password wrong";
        }
        Toast.makeText(profileActivity, message, Toast.LENGTH_SHORT).show();
    }
}
