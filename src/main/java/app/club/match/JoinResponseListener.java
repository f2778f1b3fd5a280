package app.club.match;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

/**
 * The join request's answer. "Joined" goes on to JoinSuccessListener; any other answer is the
 * server's refusal (too low a balance, a full match), shown as a toast with the join button back.
 */
public final class JoinResponseListener implements Response.Listener<String> {
    public final JoinNowClickListener clickListener;

    public JoinResponseListener(JoinNowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onResponse(String response) {
        if (response.equals("Joined")) {
            new JoinSuccessListener(this).onResponse(response);
        } else {
            Toast.makeText(clickListener.owner.parent.context, response, Toast.LENGTH_SHORT).show();
            clickListener.progressBar.setVisibility(View.GONE);
            clickListener.joinButton.setVisibility(View.VISIBLE);
        }
    }
}
