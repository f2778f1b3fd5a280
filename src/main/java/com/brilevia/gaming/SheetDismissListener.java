/*
 * Dismisses its bottom sheet on a click. HomeActivity's back handling uses it for the exit sheet's
 * cancel button, the same as SheetCancelListener.
 */
package com.brilevia.gaming;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetDismissListener implements View.OnClickListener {
    public final BottomSheetDialog sheet;
    public SheetDismissListener(BottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        sheet.dismiss();
    }
}
