/*
 * Turns a JSON array of matches into WatchMatch items on the activity's result list and notifies
 * the result adapter after each one. Each item carries the six match fields plus a link from the
 * Watch key. An empty array hides the result list and shows the second error block.
 */
package app.club.match;

import android.view.View;

import com.android.volley.Response;
import com.brilevia.gaming.LodoActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WatchMatchesListener implements Response.Listener<JSONArray> {

    public final LodoActivity activity;

    public WatchMatchesListener(LodoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = null;
            // Each element has its own try, so an element that lacks any of the seven keys is
            // skipped while the rest still load.
            try {
                jsonObject = array.getJSONObject(i);
                String matchname = jsonObject.getString("Match_Name");
                String time = jsonObject.getString("Time");
                String prizepool = jsonObject.getString("Prize_Pool");
                String entryfee = jsonObject.getString("Entry_Fee");
                String type = jsonObject.getString("Type");
                String map = jsonObject.getString("Map");
                String link = jsonObject.getString("Watch");
                    WatchMatch resultdata = new WatchMatch();
                    resultdata.matchName = matchname;
                    resultdata.time = time;
                    resultdata.prizePool = prizepool;
                    resultdata.entryFee = entryfee;
                    resultdata.type = type;
                    resultdata.map = map;
                    resultdata.watch = link;
                    activity.resultList.add(resultdata);
                    activity.resultAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The check uses the array length, not the list, so a non-empty array whose elements all
        // fail still leaves the list visible.
        if (array.length()  == 0) {
            activity.resultRecycler.setVisibility(View.GONE);
            activity.error2Layout.setVisibility(View.VISIBLE);
        }

    }
}
