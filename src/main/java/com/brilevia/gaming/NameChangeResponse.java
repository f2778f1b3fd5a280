/*
 * Handles the name change reply by its exact text. "yes" dismisses the sheet, reloads the profile
 * and shows a success toast. "no" dismisses the sheet and shows an error toast. Any other text
 * only dismisses the sheet, with no message.
 */
package com.brilevia.gaming;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class NameChangeResponse
implements Response.Listener<String> {
    public final NameChangeClick click;
    public final BottomSheetDialog dialog;

    public NameChangeResponse(NameChangeClick nameChangeClick, BottomSheetDialog dialog) {
        this.click = nameChangeClick;
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(String response) {
        ProfileActivity activity = this.click.activity;
        String message;
        if (response.equals("yes")) {
            this.dialog.dismiss();
            // Fetching the profile again refreshes fullName, so the next unchanged-name check
            // compares against the new name.
            activity.loadProfile();
            message = "Name change successfully";
        } else {
            this.dialog.dismiss();
            if (!response.equals("no")) return;
            message = "Same Error";
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
