/*
 * Error listener for the password change request: it closes the loading sheet opened by
 * PasswordChangeClick and shows a generic failure toast, leaving the typed fields as they were.
 */
package com.brilevia.gaming;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class PasswordChangeError
implements Response.ErrorListener {
    public final PasswordChangeClick click;
    public final BottomSheetDialog dialog;

    public PasswordChangeError(PasswordChangeClick passwordChangeClick, BottomSheetDialog dialog) {
        this.click = passwordChangeClick;
        this.dialog = dialog;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The sheet is non-cancelable, so this dismiss is what releases the screen.
        this.dialog.dismiss();
        Toast.makeText(this.click.activity, "Something went wrong", Toast.LENGTH_SHORT).show();
    }
}
