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
public final class DialogHolder implements Response.Listener<JSONArray> {

    public final LodoActivity holder;

    public DialogHolder(LodoActivity holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(JSONArray array) {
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
                holder.upcomingList.add(match);
                holder.upcomingAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (array.length() == 0) {
            holder.upcomingRecycler.setVisibility(View.GONE);
            holder.error1Layout.setVisibility(View.VISIBLE);
        }

        new Handler(Looper.getMainLooper()).post(new DialogDismissRunnable(this));
    }
}
