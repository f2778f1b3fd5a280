/*
 * Applies the server's join status text to a match row's button and progress bar. A "Joined" reply
 * marks the status holder's button as joined in green. Otherwise a full match, judged from the
 * counts captured when the request was made, marks the join holder's button as full in red. A "no"
 * reply re-enables joining, and any other reply on a match that is not full changes nothing.
 */
package app.club.match;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;

import com.android.volley.Response;
import com.brilevia.gaming.R;

public final class JoinStatusListener2 implements Response.Listener<String> {
    public final MatchDetailsListener updater;
    public final int maxPlayers, joinedPlayers;

    public JoinStatusListener2(MatchDetailsListener updater, int maxPlayers, int joinedPlayers) {
        this.updater = updater;
        this.maxPlayers = maxPlayers;
        this.joinedPlayers = joinedPlayers;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public final void onResponse(String response) {
        // Checked before the full test, so a player already in a full match still sees Joined.
        if (response.equals("Joined")) {
            updater.statusHolder.joinButton.setText("Joined");
            updater.statusHolder.joinButton.setClickable(false);
            updater.statusHolder.joinButton.setBackgroundResource(R.drawable.joinedstk);
            updater.statusHolder.joinButton.setTextColor(Color.parseColor("#00c853"));
            updater.statusHolder.progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#00c853")));
        } else if (maxPlayers == joinedPlayers || maxPlayers < joinedPlayers) {
            updater.joinHolder.joinButton.setClickable(false);
            updater.joinHolder.joinButton.setText("Match Full");
            updater.joinHolder.joinButton.setBackgroundResource(R.drawable.fullstk);
            updater.joinHolder.joinButton.setTextColor(Color.parseColor("#f44336"));
            updater.statusHolder.progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#f44336")));
        } else if (response.equals("no")) {
            updater.joinHolder.joinButton.setText("Join");
            updater.joinHolder.joinButton.setBackgroundResource(R.drawable.joinstk);
            updater.joinHolder.joinButton.setClickable(true);
        }
    }
}
