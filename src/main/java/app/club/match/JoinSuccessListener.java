/*
 * Reacts to a successful join by showing a toast and switching the join controls to a joined
 * state. It reaches the context and the views through responseListener, its clickListener, and
 * that listener's owner. The response text is not read.
 */
package app.club.match;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.brilevia.gaming.R;

public final class JoinSuccessListener implements Response.Listener<String> {
    public final JoinResponseListener responseListener;

    public JoinSuccessListener(JoinResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public final void onResponse(String response) {
        Context context = responseListener.clickListener.owner.parent.context;
        Toast.makeText(context, "Match joined successfully", Toast.LENGTH_SHORT).show();

        JoinNowClickListener clickListener = responseListener.clickListener;
        // Turns off the clicked button first, so a second tap cannot send another join while the
        // views update.
        clickListener.joinButton.setClickable(false);
        clickListener.owner.joinHolder.joinButton.setText("Joined");
        clickListener.owner.joinHolder.joinButton.setClickable(false);
        clickListener.owner.joinHolder.joinButton.setBackgroundResource(R.drawable.joinedstk);
        // The color #ffc107 marks joined state on both the matchHolder button text and the
        // joinHolder progress tint.
        clickListener.owner.matchHolder.joinButton.setTextColor(Color.parseColor("#ffc107"));
        clickListener.owner.joinHolder.progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#ffc107")));
        // Hides the spinner and shows the clicked button again, which is still not clickable.
        clickListener.progressBar.setVisibility(View.GONE);
        clickListener.joinButton.setVisibility(View.VISIBLE);
    }
}
