/*
 * Parses a result reply into PlayerResult entries and shows them in the bottom sheet list. Each
 * entry is appended to the list shared with PlayerAdapter, and the adapter is notified after each
 * one. The RecyclerView is then revealed and the progress bar hidden.
 */
package app.club.match;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlayerResultListener implements Response.Listener<String> {
    public final PlayerAdapter adapter;
    public final ArrayList list;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    public PlayerResultListener(ArrayList playerList, PlayerAdapter adapter, RecyclerView recyclerView, ProgressBar progressBar) {
        list = playerList;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONArray jsonArray = new JSONObject(response).getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.getString("ID");
                String name = jsonObject.getString("Name1");
                String totalBdt = jsonObject.getString("Total_BDT");
                PlayerResult result = new PlayerResult();
                result.playerId = id;
                result.playerName = name;
                result.totalBdt = totalBdt;

                // Entries are appended in the order of the data array, and nothing is cleared
                // first.
                list.add(result);
                // Notifying once per entry redraws the whole list each time, so rows added before
                // a later parse failure stay visible.
                adapter.notifyDataSetChanged();
                // Every row repeats this, but only the first pass changes anything.
                recyclerView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
            // with no rows the loop above never hides the progress bar
            if (jsonArray.length() == 0) {
                progressBar.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
