/*
 * Serves both login and registration, which differ only in the refusal text passed in. Every
 * answer dismisses the loading sheet before anything else happens.
 */
package com.brilevia.gaming;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class LoginResponse
implements Response.Listener<String> {
    public final LoginActivity activity;
    public final BottomSheetDialog dialog;
    public final String refusal;

    /** "yes" logs the typed account in; "no" shows the refusal (a wrong password, a taken email). */
    public LoginResponse(LoginActivity loginActivity, BottomSheetDialog dialog, String refusal) {
        this.activity = loginActivity;
        this.dialog = dialog;
        this.refusal = refusal;
    }

    @Override
    public final void onResponse(String response) {
        if (response.equals("yes")) {
            this.dialog.dismiss();
            this.activity.loggedIn();
        } else {
            this.dialog.dismiss();
            // Any body other than yes or no, such as an error page, ends here with the sheet gone
            // and no toast.
            if (!response.equals("no")) return;
            Toast.makeText(this.activity, refusal, Toast.LENGTH_SHORT).show();
        }
    }
}
