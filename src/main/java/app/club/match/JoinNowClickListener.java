/*
 * Starts the join for the match held by the owning JoinClickListener. It swaps the sheet's join
 * button for the spinner, then queues an inline POST. The answer goes to JoinResponseListener,
 * which gets this listener back so it can restore the button.
 */
package app.club.match;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.brilevia.gaming.RequestQueues;

import java.util.HashMap;
import java.util.Map;

/**
 * The join sheet's join button: swaps it for the spinner and POSTs the stored email and the
 * match's table name to the join script.
 */
public final class JoinNowClickListener implements View.OnClickListener {
    public final JoinClickListener owner;
    public final Button joinButton;
    public final ProgressBar progressBar;

    public JoinNowClickListener(JoinClickListener owner, Button joinButton, ProgressBar progressBar) {
        this.owner = owner;
        this.joinButton = joinButton;
        this.progressBar = progressBar;
    }

    @Override
    public final void onClick(View view) {
        // Hidden before sending, so a second tap cannot queue another join while this one is
        // pending.
        joinButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // The stored login email; when none is saved, the literal "No Data" is sent.
        final String email = owner.parent.context.getSharedPreferences("Login", Context.MODE_PRIVATE).getString("Email", "No Data");
        // Strips spaces and the listed punctuation to form the table name, so "Match #12" becomes
        // "Match12".
        final String table = owner.match.matchName.replaceAll("[ |#'=+_,.,^!?*<\":>+\\[\\]/']", "");

        RequestQueue queue = RequestQueues.of(owner.parent.context);
        queue.add(new StringRequest(Request.Method.POST, "https://api.matchroom.example/JoinMatch.php",
                new JoinResponseListener(this), new JoinErrorListener()) {
            @Override
            public final Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("Email", email);
                params.put("Table", table);
                return params;
            }
        });
    }
}
