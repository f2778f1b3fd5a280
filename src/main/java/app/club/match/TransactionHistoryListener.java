/*
 * Fills the activity's withdrawal list from a server reply. A reply that is exactly the empty-data
 * text hides the withdrawal list, shows its empty block and returns. Otherwise the data array is
 * read, each entry becomes a WithdrawItem added to withdrawals, and the withdrawal adapter is
 * notified after each one.
 */
package app.club.match;

import android.view.View;

import com.android.volley.Response;
import com.brilevia.gaming.HistoryActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TransactionHistoryListener implements Response.Listener<String> {
    public final HistoryActivity activity;

    public TransactionHistoryListener(HistoryActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onResponse(String response) {

        // This is a raw text match, so an empty array written any other way is parsed and simply
        // adds nothing.
        if (response.equals("{\"data\":[]}")) {
            activity.withdrawListLayout.setVisibility(View.GONE);
            activity.withdrawEmptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray data = jsonObject.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject personObj = data.getJSONObject(i);
                String date = personObj.getString("Date");
                String name = personObj.getString("Name");
                String amount = personObj.getString("Amount");
                String method = personObj.getString("Method");
                String state = personObj.getString("State");
                WithdrawItem withdrawitem = new WithdrawItem();
                withdrawitem.name = name;
                withdrawitem.date = date;
                withdrawitem.amount = amount;
                withdrawitem.method = method;
                withdrawitem.state = state;
                activity.withdrawals.add(withdrawitem);
                activity.withdrawalAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
