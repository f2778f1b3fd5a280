/*
 * Sets a joined-match row from a text reply. Exactly Joined shows the joined block and hides the
 * join button, and any other reply does the reverse, so a recycled row never shows both blocks or
 * neither.
 */
package app.club.match;

import android.view.View;

import com.android.volley.Response;

public final class JoinStatusListener implements Response.Listener<String> {
    public final JoinedMatchAdapter.JoinedMatchViewHolder holder;

    public JoinStatusListener(JoinedMatchAdapter.JoinedMatchViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(String response) {
        if (response.equals("Joined")) {
            holder.joinedLayout.setVisibility(View.VISIBLE);
            holder.joinButtonLayout.setVisibility(View.GONE);
        } else {
            holder.joinedLayout.setVisibility(View.GONE);
            holder.joinButtonLayout.setVisibility(View.VISIBLE);
        }
    }
}
