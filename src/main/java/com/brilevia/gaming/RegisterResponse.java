package com.brilevia.gaming;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class RegisterResponse
implements Response.Listener<String> {
    public final LoginActivity activity;
    public final BottomSheetDialog dialog;

    public RegisterResponse(LoginActivity loginActivity, BottomSheetDialog dialog) {
        this.activity = loginActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(String response) {
        if (response.equals("yes")) {
            this.dialog.dismiss();
            this.activity.loggedIn();
        } else {
            if (!response.equals("no")) return;
            this.dialog.dismiss();
            Toast.makeText(this.activity, "This email already has an account", Toast.LENGTH_SHORT).show();
        }
    }
}
