/*
 * Turns the upcoming-matches JSON array into JoinableMatch items, appends them to the activity's
 * upcoming list and refreshes its adapter, then queues DialogDismissRunnable on the main looper.
 * An empty array instead hides the recycler and shows the activity's error layout.
 */
package app.club.match;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.android.volley.Response;
import com.brilevia.gaming.LodoActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the activity's upcoming list from a JSON array, adding one JoinableMatch per element, and
 * then closes the activity's loading sheet.
 */
public final class UpcomingMatchesListener implements Response.Listener<JSONArray> {

    public final LodoActivity activity;

    public UpcomingMatchesListener(LodoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONArray array) {
        // Each element is read in full before it is added: a missing key throws before add, so
        // that element is skipped while the others still load.
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject jsonObject = array.getJSONObject(i);
                JoinableMatch match = new JoinableMatch();
                match.matchName = jsonObject.getString("Match_Name");
                match.time = jsonObject.getString("Time");
                match.prizePool = jsonObject.getString("Prize_Pool");
                match.entryFee = jsonObject.getString("Entry_Fee");
                match.type = jsonObject.getString("Type");
                match.map = jsonObject.getString("Map");
                match.needed = jsonObject.getString("Player_Need");
                match.joined = jsonObject.getString("Player_Join");
                match.roomId = jsonObject.getString("RomID");
                activity.upcomingList.add(match);
                activity.upcomingAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Judged on the array's length, not on how many items were added, so it applies only when
        // the server sends no elements at all.
        if (array.length() == 0) {
            activity.upcomingRecycler.setVisibility(View.GONE);
            activity.error1Layout.setVisibility(View.VISIBLE);
        }

        // Posting rather than calling directly runs the runnable on the main thread after this
        // callback returns.
        new Handler(Looper.getMainLooper()).post(new DialogDismissRunnable(this));
    }
}
