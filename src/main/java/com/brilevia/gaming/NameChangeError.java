/*
 * Error listener for the name change request: it closes the loading sheet opened by
 * NameChangeClick and shows a generic failure toast on the profile screen.
 */
package com.brilevia.gaming;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class NameChangeError
implements Response.ErrorListener {
    public final NameChangeClick click;
    public final BottomSheetDialog dialog;

    public NameChangeError(NameChangeClick nameChangeClick, BottomSheetDialog dialog) {
        this.click = nameChangeClick;
        this.dialog = dialog;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The sheet is non-cancelable, so without this dismiss it would stay on screen.
        this.dialog.dismiss();
        Toast.makeText(this.click.activity, "Something went wrong", Toast.LENGTH_SHORT).show();
    }
}
