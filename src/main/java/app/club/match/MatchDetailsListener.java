/*
 * Handles a match detail response for one row. For each entry in its data array it stores the
 * decrypted join video link on the adapter and writes the needed and joined counts into the row.
 * It then sets the progress bar and the spots left text, and queues a PlayerGetRequest whose
 * JoinStatusListener2 applies the join status. That request reads its parameters from the email
 * and table fields, so they must describe the same row.
 */
package app.club.match;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.brilevia.gaming.RequestQueues;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import crypto.CipherUtil;

public final class MatchDetailsListener implements Response.Listener<String> {
    public final MatchAdapter parent;
    public final MatchAdapter.MatchViewHolder joinHolder, statusHolder;
    /**
     * Read by PlayerGetRequest.getParams as the Email and Table values.
     */
    public final String email, table;

    public MatchDetailsListener(MatchAdapter parent,
                                MatchAdapter.MatchViewHolder updater,
                                MatchAdapter.MatchViewHolder finalHolder,
                                String email,
                                String table) {
        this.parent = parent;
        this.joinHolder = updater;
        this.statusHolder = finalHolder;
        this.email = email;
        this.table = table;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONArray data = new JSONObject(response).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {

                JSONObject jObj = data.getJSONObject(i);

                final String playerNeed = jObj.getString("Player_Need");
                final String playerJoin = jObj.getString("Player_Join");

                // A failed decrypt leaves parent.videoUrl unchanged, and the counts are still
                // applied.
                try {
                    parent.videoUrl = CipherUtil.decrypt(jObj.getString("Match_Join_Video"));
                } catch (NoSuchPaddingException | NoSuchAlgorithmException |
                         InvalidAlgorithmParameterException | InvalidKeyException |
                         IllegalBlockSizeException | BadPaddingException e) {
                    e.printStackTrace();
                }
                joinHolder.needed.setText(playerNeed);
                joinHolder.joined.setText(playerJoin);

                // The counts are parsed back from the views just written, so a non-numeric value
                // throws NumberFormatException, which is rethrown below as a RuntimeException.
                joinHolder.progressBar.setMax(Integer.parseInt(joinHolder.needed.getText().toString()));
                joinHolder.progressBar.setProgress(Integer.parseInt(joinHolder.joined.getText().toString()));

                final int needed = Integer.parseInt(joinHolder.needed.getText().toString());
                final int joined = Integer.parseInt(joinHolder.joined.getText().toString());

                // With Player_Need 10 and Player_Join 7 this reads "Only 3 spots left"; if joined
                // exceeds needed, the number is negative.
                statusHolder.spotsLeft.setText("Only " + (needed - joined) + " spots left");

                // Each row sends its own status request.
                RequestQueue queue = RequestQueues.of(parent.context);

                // Passes the counts parsed here; the status listener compares them to decide
                // whether the match is full.
                PlayerGetRequest request = new PlayerGetRequest(this,
                        new JoinStatusListener2(this, needed, joined),
                        new PlayerGetErrorListener());

                queue.add(request);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            throw new RuntimeException(e);
        }

    }
}
