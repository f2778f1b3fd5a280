/*
 * Click handler for the profile screen's name button. An unchanged name gets a toast and stops;
 * otherwise it opens a non-cancelable loading sheet and queues a NameChangeRequest. The same sheet
 * is given to both the response listener and the error listener, which dismiss it.
 */
package com.brilevia.gaming;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class NameChangeClick
implements View.OnClickListener {
    public final ProfileActivity activity;

    public NameChangeClick(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity profileActivity = this.activity;
        // fullName comes from loadProfile's server reply; before that reply it is null, equals
        // returns false, and any text passes.
        if (profileActivity.nameField.getText().toString().equals(profileActivity.fullName)) {
            Toast.makeText(profileActivity, "Names already used", Toast.LENGTH_SHORT).show();
            return;
        }
        View dialogView = profileActivity.getLayoutInflater().inflate(R.layout.loadingbar, null);
        BottomSheetDialog dialog = new BottomSheetDialog(profileActivity);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        dialog.show();
        RequestQueues.of(profileActivity).add(new NameChangeRequest(this, new NameChangeResponse(this, dialog), new NameChangeError(this, dialog)));
    }
}
