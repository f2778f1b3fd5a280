/*
 * Loads notifications for HomeActivity from a JSON "data" array of Title, Message and Date
 * entries. Each entry becomes a NotificationItem in newsList, and a new NotificationAdapter is
 * then set on the activity's list.
 */
package app.club.match;

import com.android.volley.Response;
import com.brilevia.gaming.HomeActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationsListener implements Response.Listener<String> {
    public final HomeActivity activity;

    public NotificationsListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
            int i = 0;
            while (i < jsonArray.length()) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String title = jsonObject.getString("Title");
                String message = jsonObject.getString("Message");
                String date = jsonObject.getString("Date");
                // Overwritten for each entry, so the ticker ends up showing the last entry's
                // message. setSelected(true) lets a marquee-ellipsized TextView scroll.
                activity.messageView.setText(message);
                activity.messageView.setSelected(true);
                NotificationItem notificationItem = new NotificationItem(title, message, date);
                // Appended to the existing newsList, which is not cleared first.
                activity.newsList.add(notificationItem);
                i++;
            }
            // If parsing throws, this step is skipped, and entries added before the failure stay
            // in newsList with no adapter refresh.
            NotificationAdapter notificationAdapter = new NotificationAdapter(activity.newsList);
            activity.recyclerView.setAdapter(notificationAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
