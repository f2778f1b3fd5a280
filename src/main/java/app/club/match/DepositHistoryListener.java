/*
 * Fills the activity's deposit list from a server reply. A reply that is exactly the empty-data
 * text hides the list and shows the empty block. Any other reply is parsed as an object whose data
 * array holds one entry per deposit. Each entry becomes a history item, is added to the activity's
 * deposits, and is followed by a notify on the deposit adapter.
 */
package app.club.match;

import android.view.View;

import com.android.volley.Response;
import com.brilevia.gaming.HistoryActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DepositHistoryListener implements Response.Listener<String> {
    public final HistoryActivity activity;

    public DepositHistoryListener(HistoryActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onResponse(String response) {

        // The reply is compared as raw text, so the empty case is caught only when the reply has
        // exactly this spelling.
        if (response.equals("{\"data\":[]}")) {
            activity.depositListLayout.setVisibility(View.GONE);
            activity.depositEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray data = jsonObject.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject personObj = data.getJSONObject(i);
                    String date =personObj.getString("Date");
                    String name = personObj.getString("Name");
                    String amount = personObj.getString("Amount");
                    String method = personObj.getString("Method");
                    String state = personObj.getString("State");
                    HistoryItem item = new HistoryItem();
                    item.name = name;
                    item.date = date;
                    item.amount = amount;
                    item.method = method;
                    item.state = state;
                    activity.deposits.add(item);
                    activity.depositAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
