/*
 * Opens a bottom sheet from the exit layout when tapped. Its cancel button closes the sheet, and
 * its contact button gets an ExitContactListener that reaches the activity through this opener.
 */
package com.brilevia.gaming;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ExitSheetOpener implements View.OnClickListener {
    public final HomeActivity activity;
    public ExitSheetOpener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        View v= activity.getLayoutInflater().inflate(R.layout.exit, null);
        BottomSheetDialog sheetDialog = new BottomSheetDialog(activity);
        sheetDialog.setContentView(v);
        sheetDialog.show();
        // Runs after show, so back presses and outside taps no longer close the sheet and the
        // cancel button is the only way out.
        sheetDialog.setCancelable(false);
        v.findViewById(R.id.cancel).setOnClickListener(new SheetCancelListener(sheetDialog));
        v.findViewById(R.id.contact).setOnClickListener(new ExitContactListener(this));
    }
}
