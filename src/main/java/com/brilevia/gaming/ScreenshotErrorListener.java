/*
 * Error listener that only dismisses the loading sheet it was given; it shows no message and drops
 * the error details.
 */
package com.brilevia.gaming;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ScreenshotErrorListener
implements Response.ErrorListener {
    public final BottomSheetDialog dialog;

    public ScreenshotErrorListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.dialog.dismiss();
    }
}
