/*
 * Handles the sign-up link as a two-step action on the shared form. With the name field hidden, a
 * tap only reveals it. Later taps check name, email and password in that order and toast the first
 * empty one. With all three filled, it shows a loading sheet that cannot be cancelled and queues a
 * RegisterRequest, answered through LoginResponse with a taken-email refusal or through
 * LoadingErrorListener.
 */
package com.brilevia.gaming;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SignUpClick
implements View.OnClickListener {
    public final LoginActivity activity;

    public SignUpClick(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        // The first tap shows the full-name field; a tap with the form filled in registers.
        if (loginActivity.nameField.getVisibility() != View.VISIBLE) {
            loginActivity.nameField.setVisibility(View.VISIBLE);
            return;
        }
        String message;
        if (loginActivity.nameField.getText().toString().isEmpty()) {
            message = "Enter your full name";
        } else if (loginActivity.emailField.getText().toString().isEmpty()) {
            message = "Enter your email";
        } else if (loginActivity.passwordField.getText().toString().isEmpty()) {
            message = "Enter your password";
        } else {
            View dialogView = loginActivity.getLayoutInflater().inflate(R.layout.loadingbar, null);
            BottomSheetDialog dialog = new BottomSheetDialog(loginActivity);
            dialog.setContentView(dialogView);
            dialog.setCancelable(false);
            dialog.show();
            // Because LoginResponse is reused, a yes here runs loggedIn and opens Home exactly as
            // a login does.
            RequestQueues.of(loginActivity).add(new RegisterRequest(loginActivity, new LoginResponse(loginActivity, dialog, "This email already has an account"), new LoadingErrorListener(loginActivity, dialog)));
            return;
        }
        Toast.makeText(loginActivity, message, Toast.LENGTH_SHORT).show();
    }
}
