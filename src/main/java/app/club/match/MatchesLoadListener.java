/*
 * Turns a JSON array of matches into MatchData items on the activity's ongoing list and notifies
 * its adapter after each addition. When the array is empty, it swaps the list for the error block.
 */
package app.club.match;

import android.view.View;

import com.android.volley.Response;
import com.brilevia.gaming.LodoActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MatchesLoadListener implements Response.Listener<JSONArray> {

    public final LodoActivity activity;

    public MatchesLoadListener(LodoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = null;
            // The try sits inside the loop, so an element that lacks any of the six keys is
            // skipped and later elements still load.
            try {
                jsonObject = array.getJSONObject(i);
                String matchname = jsonObject.getString("Match_Name");
                String time = jsonObject.getString("Time");
                String prizepool = jsonObject.getString("Prize_Pool");
                String entryfee = jsonObject.getString("Entry_Fee");
                String type = jsonObject.getString("Type");
                String map = jsonObject.getString("Map");


                    MatchData data = new MatchData();
                    data.matchName = matchname;
                    data.time = time;
                    data.prizePool = prizepool;
                    data.entryFee = entryfee;
                    data.type = type;
                    data.map = map;
                    activity.ongoingList.add(data);
                    activity.ongoingAdapter.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Only a zero-length array shows the error block; if every element fails to parse, the
        // list stays visible and empty.
        if (array.length() == 0) {
            activity.ongoingRecycler.setVisibility(View.GONE);
            activity.error3Layout.setVisibility(View.VISIBLE);
        }

    }
}
