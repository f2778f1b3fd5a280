/*
 * Closes the home screen's message dialog when its cancel button is tapped. The dialog comes from
 * the constructor and is kept in a final field.
 */
package com.brilevia.gaming;

import android.app.Dialog;
import android.view.View;

public final class MessageDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public MessageDialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
