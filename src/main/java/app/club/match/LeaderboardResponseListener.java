/*
 * Turns a JSON array of leaderboard objects into LeaderboardEntry items appended to the activity's
 * rankings list, notifying its adapter after each one.
 */
package app.club.match;

import com.android.volley.Response;
import com.brilevia.gaming.LeaderboardActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LeaderboardResponseListener implements Response.Listener<JSONArray> {
    public final LeaderboardActivity activity;

    public LeaderboardResponseListener(LeaderboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONArray response) {
        // Each element has its own try, so an element missing Name or Winning is printed and
        // skipped while the rest are still added.
        for (int i = 0; i < response.length(); i++) {
            try {
                JSONObject jsonObject = response.getJSONObject(i);
                String name = jsonObject.getString("Name");
                String winning = jsonObject.getString("Winning");
                LeaderboardEntry entry = new LeaderboardEntry();
                entry.name = name;
                entry.winning = winning;
                activity.rankings.add(entry);
                activity.adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
