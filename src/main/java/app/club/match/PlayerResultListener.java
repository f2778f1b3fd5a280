package app.club.match;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the shared player list from the result response, with one PlayerResult per entry of the
 * "data" array.
 */
public final class PlayerResultListener implements Response.Listener<String> {
    public final PlayerAdapter adapter;
    public final ArrayList list;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    public PlayerResultListener(ArrayList playerList, PlayerAdapter p, RecyclerView recyclerView, ProgressBar progressBar) {
        list = playerList;
        adapter = p;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    @Override
    public final void onResponse(String response) {
        int ll = 0;
        try {
            JSONObject patt = new JSONObject(response);
            JSONArray jsonArray = patt.getJSONArray("data");

            for (ll = 0; ll < jsonArray.length(); ll++) {
                ProgressBar progressBar1 = progressBar;
                JSONObject jsonObject = jsonArray.getJSONObject(ll);
                String id = jsonObject.getString("ID");
                String name = jsonObject.getString("Name1");
                String totalBdt = jsonObject.getString("Total_BDT");
                PlayerResult listViewModel = new PlayerResult();
                listViewModel.playerId = id;
                listViewModel.playerName = name;
                listViewModel.totalBdt = totalBdt;

                list.add(listViewModel);
                adapter.notifyDataSetChanged();
                // Every row repeats this, but only the first pass changes anything.
                recyclerView.setVisibility(View.VISIBLE);
                progressBar1.setVisibility(View.GONE);
            }
            // with no rows the loop above never hides the progress bar
            int m = 0;
            // This body runs at most once, and only when m starts equal to the length, which means
            // an empty array. After m++ the condition fails.
            while (m == jsonArray.length()) {
                progressBar.setVisibility(View.GONE);
                m++;
            }

        } catch (JSONException e) {
            // A missing key or malformed body ends the loop. Rows already added stay in the list,
            // and the progress bar keeps its current state.
            e.printStackTrace();
        }
    }
}
