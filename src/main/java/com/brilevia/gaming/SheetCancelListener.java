/*
 * Dismisses the sheet it was built with on a click. ExitSheetOpener uses it for the exit sheet's
 * cancel button, which leaves the app running.
 */
package com.brilevia.gaming;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetCancelListener implements View.OnClickListener {
    public final BottomSheetDialog sheet;

    public SheetCancelListener(BottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        sheet.dismiss();
    }
}
