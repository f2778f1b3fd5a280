package com.brilevia.gaming;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NameChangeError
implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
