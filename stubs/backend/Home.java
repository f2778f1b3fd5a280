package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The back-end stand-in's endpoints for the home screen and the leaderboard: news, banners, the
 * club's member count, feedback (kept in the state) and the players by winnings.
 */
final class Home {
    static void register(Map<String, BackEnd.Endpoint> endpoints) {
        // NewsFeed.php: the news rows (Title, Message, Date) as they are in the state
        endpoints.put("NewsFeed.php", (b, form) -> BackEnd.data(b.state.getJSONArray("news")));
        // ImageSlider.php: the banner rows (Image, Link)
        endpoints.put("ImageSlider.php", (b, form) -> BackEnd.data(b.state.getJSONArray("banners")));
        // count.php: how many members the club has, as a plain number
        endpoints.put("count.php", (b, form) -> String.valueOf(b.state.getJSONArray("users").length()));
        // Feedback.php: keeps the feedback with the sender's email and name decrypted
        endpoints.put("Feedback.php", (b, form) -> {
            b.state.getJSONArray("feedback").put(new JSONObject()
                    .put("Email", BackEnd.dec(form.get("Email")))
                    .put("Full_Name", BackEnd.dec(form.get("Full_Name")))
                    .put("Rating", form.get("Rating"))
                    .put("Message", form.get("Message")));
            return "Success";
        });
        // leaderboard.php (GET): a plain JSON array of {Name encrypted, Winning}, highest winning first
        endpoints.put("leaderboard.php", (b, form) -> {
            JSONArray users = b.state.getJSONArray("users");
            List<JSONObject> players = new ArrayList<>();
            for (int i = 0; i < users.length(); i++) {
                players.add(users.getJSONObject(i));
            }
            players.sort((x, y) -> Integer.compare(y.optInt("Winning"), x.optInt("Winning")));
            JSONArray rows = new JSONArray();
            for (JSONObject player : players) {
                rows.put(new JSONObject().put("Name", BackEnd.enc(player.get("Full_Name"))).put("Winning", String.valueOf(player.get("Winning"))));
            }
            return rows.toString();
        });
    }
}
