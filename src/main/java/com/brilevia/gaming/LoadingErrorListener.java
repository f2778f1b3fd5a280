package com.brilevia.gaming;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A log-in, sign-up, deposit, withdraw or transfer request that fails closes its loading sheet and
 * tells the user.
 */
public final class LoadingErrorListener implements Response.ErrorListener {
    public final Context context;
    public final BottomSheetDialog dialog;

    public LoadingErrorListener(Context context, BottomSheetDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        dialog.dismiss();
        Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
    }
}
