/*
 * Opens a bottom sheet with a match's room id and name when a row's control is clicked. It then
 * posts the saved login email, the match name and a cleaned table name to fetch the room id. The
 * anonymous RoomIdHolder response handler overwrites the shown id, picks the online or offline
 * panel from the row's join button text, and wires the copy icon to CopyRoomIdListener. That
 * handler captures the sheet views, so they are looked up before the request is queued.
 */
package app.club.match;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.brilevia.gaming.R;
import com.brilevia.gaming.RequestQueues;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JoinRoomClickListener implements View.OnClickListener {
    public final MatchAdapter parent;
    public final JoinableMatch match;
    public final MatchAdapter.MatchViewHolder holder;

    /** Response listener that keeps the room id view reachable for {@link CopyRoomIdListener}. */
    public abstract static class RoomIdHolder implements Response.Listener<String> {
        public final JoinRoomClickListener listener;
        /**
         * The sheet's id view; CopyRoomIdListener copies its text at click time.
         */
        public final TextView roomText;

        RoomIdHolder(JoinRoomClickListener listener, TextView roomText) {
            this.listener = listener;
            this.roomText = roomText;
        }
    }

    @Override
    public final void onClick(View view) {
        LayoutInflater inflater = (LayoutInflater) parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View sheetview = inflater.inflate(R.layout.ludoroomid, null);
        BottomSheetDialog dialog = new BottomSheetDialog(parent.context);

        dialog.setContentView(sheetview);
        dialog.show();

        LinearLayout offline = sheetview.findViewById(R.id.offline);
        LinearLayout online = sheetview.findViewById(R.id.online);

        TextView roomText = sheetview.findViewById(R.id.roomtxt);
        ImageView copy = sheetview.findViewById(R.id.roomcopy);

        // Shows the bound match's id at once; a successful response replaces it.
        roomText.setText(match.roomId);
        TextView matchName = sheetview.findViewById(R.id.matchnamepp);
        matchName.setText(match.matchName);

        SharedPreferences sharedPreferences = parent.context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        // Falls back to "No Data" when no email is stored, and that text is then posted as Email.
        String email = sharedPreferences.getString("Email", "No Data");

        // Deletes spaces and the listed punctuation from the row's shown name, so "Ludo #5 Match"
        // becomes "Ludo5Match".
        String table = holder.matchName.getText().toString().replaceAll("[ |#'=+_,.,^!?*<\":>+\\[\\]/']", "");

        // Each click sends its request on the app's one queue.
        RequestQueue queue = RequestQueues.of(parent.context);

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.matchroom.example/JoiningData.php",
                new RoomIdHolder(this, roomText) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray data = new JSONObject(response).getJSONArray("data");

                            // Each entry overwrites the id and resets the copy listener, so the
                            // last entry wins; an empty array leaves the panels as inflated and
                            // gives the copy icon no listener.
                            for (int i = 0; i < data.length(); i++) {

                                JSONObject jObj = data.getJSONObject(i);
                                String roomId = jObj.getString("RomID");
                                roomText.setText(roomId);

                                // Only the exact text "Joined" on the row's button when the
                                // response arrives selects the online panel.
                                final boolean joined = holder.joinButton.getText().toString().equals("Joined");

                                if (joined) {
                                    offline.setVisibility(View.GONE);
                                    online.setVisibility(View.VISIBLE);
                                } else {
                                    online.setVisibility(View.GONE);
                                    offline.setVisibility(View.VISIBLE);
                                }

                                copy.setOnClickListener(new CopyRoomIdListener(this));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (NumberFormatException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }, new JoiningErrorListener()){
            @Override
            public final Map<String, String> getParams() {
                Map<String,String> params = new HashMap<>();
                params.put("Email", email);
                params.put("Match_Name", holder.matchName.getText().toString());
                params.put("Table", table);
                return params;
            }
        };
        // Add the request to the RequestQueue.
        queue.add(stringRequest);
    }

    public JoinRoomClickListener(MatchAdapter adapter, JoinableMatch match, MatchAdapter.MatchViewHolder holder) {
        this.parent = adapter;
        this.match = match;
        this.holder = holder;
    }
}
