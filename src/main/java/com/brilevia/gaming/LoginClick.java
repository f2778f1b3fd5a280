/*
 * Handles the login button. It checks the email and then the password for emptiness, and toasts
 * the first empty one. Otherwise it shows a loading sheet that cannot be cancelled and queues a
 * LoginRequest, whose success or failure is routed through LoginResponse or LoadingErrorListener.
 */
package com.brilevia.gaming;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class LoginClick
implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginClick(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        String message;
        if (loginActivity.emailField.getText().toString().isEmpty()) {
            message = "Enter your email";
        } else if (loginActivity.passwordField.getText().toString().isEmpty()) {
            message = "Enter your password";
        } else {
            View dialogView = loginActivity.getLayoutInflater().inflate(R.layout.loadingbar, null);
            BottomSheetDialog dialog = new BottomSheetDialog(loginActivity);
            dialog.setContentView(dialogView);
            dialog.setCancelable(false);
            dialog.show();
            // The same sheet goes to both listeners so that either outcome can dismiss it. The
            // given text is what LoginResponse toasts when the server answers no.
            RequestQueues.of(loginActivity).add(new LoginRequest(loginActivity, new LoginResponse(loginActivity, dialog, "Wrong email or password"), new LoadingErrorListener(loginActivity, dialog)));
            return;
        }
        Toast.makeText(loginActivity, message, Toast.LENGTH_SHORT).show();
    }
}
