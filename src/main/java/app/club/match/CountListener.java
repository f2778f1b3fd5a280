package app.club.match;

import android.widget.TextView;

import com.android.volley.Response;
import com.brilevia.gaming.HomeActivity;
import com.brilevia.gaming.R;

public final class CountListener implements Response.Listener<String> {
    public final HomeActivity activity;

    public CountListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public final void onResponse(String result) {
        // Looked up on every response, not cached.
        TextView countView = activity.findViewById(R.id.count);
        countView.setText(result);
    }
}
