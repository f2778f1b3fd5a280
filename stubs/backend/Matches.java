package backend;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The back-end stand-in's endpoints for this area: the Ludo matches of the state in their three
 * "State"s (upcoming, ongoing, result), their players ("Players", emails) and results, joining a
 * match (entry fee from the Deposit balance first, the rest from Wallet; refused when both together
 * are too low) and result screenshots. A match is named by its table: Match_Name stripped as the
 * app strips it; its results table is that + "Result". Player_Join is the number of Players.
 */
final class Matches {
    static void register(Map<String, BackEnd.Endpoint> endpoints) {
        // the three tabs: top-level JSON arrays, GET
        endpoints.put("LudoMatch.php", (b, form) -> list(b, "upcoming", "Player_Need", "Player_Join", "RomID"));
        endpoints.put("LudoOngoing.php", (b, form) -> list(b, "ongoing"));
        endpoints.put("LudoResult.php", (b, form) -> list(b, "result", "Watch"));
        // MatchDetails.php: the counts of the posted Table and the (encrypted) join video link
        endpoints.put("MatchDetails.php", (b, form) -> {
            JSONObject match = match(b, form.get("Table"));
            return match == null ? BackEnd.data(new JSONArray()) : BackEnd.data(new JSONObject()
                    .put("Player_Need", match.getString("Player_Need"))
                    .put("Player_Join", String.valueOf(match.getJSONArray("Players").length()))
                    .put("Match_Join_Video", BackEnd.enc(b.state.getJSONObject("settings").get("Match_Join_Video"))));
        });
        // playerget.php: "Joined" when the posted Email is among the players of Table, else "no"
        endpoints.put("playerget.php", (b, form) -> joined(b, form) ? "Joined" : "no");
        // JoiningData.php: the room id of Table
        endpoints.put("JoiningData.php", (b, form) -> {
            JSONObject match = match(b, form.get("Table"));
            return match == null ? BackEnd.data(new JSONArray()) : BackEnd.data(new JSONObject().put("RomID", match.getString("RomID")));
        });
        // JoinMatch.php: "Joined", or the refusal the app shows
        endpoints.put("JoinMatch.php", Matches::join);
        // ResultShow.php: the results of Table (a match's table + "Result")
        endpoints.put("ResultShow.php", (b, form) -> {
            JSONArray matches = b.state.getJSONArray("matches");
            for (int i = 0; i < matches.length(); i++) {
                if ((table(matches.getJSONObject(i)) + "Result").equals(form.get("Table"))) {
                    return BackEnd.data(matches.getJSONObject(i).getJSONArray("Results"));
                }
            }
            return BackEnd.data(new JSONArray());
        });
        // ScreenshotUpload.php: a result screenshot (Base64 in Image) of a player for a match
        endpoints.put("ScreenshotUpload.php", (b, form) -> {
            JSONObject user = b.user(form.get("Email"));
            if (user == null) {
                return "no";
            }
            b.state.getJSONArray("screenshots").put(new JSONObject()
                    .put("Email", user.getString("Email"))
                    .put("Match_Name", form.get("Match_Name"))
                    .put("Table", form.get("Table"))
                    .put("Image", form.get("Image")));
            return "yes";
        });
    }

    private static String table(JSONObject match) throws JSONException {
        return match.getString("Match_Name").replaceAll("[ |#'=+_,.,^!?*<\":>+\\[\\]/']", "");
    }

    private static JSONObject match(BackEnd b, String table) throws JSONException {
        JSONArray matches = b.state.getJSONArray("matches");
        for (int i = 0; i < matches.length(); i++) {
            if (table(matches.getJSONObject(i)).equals(table)) {
                return matches.getJSONObject(i);
            }
        }
        return null;
    }

    /** The matches in one State, with the list fields and the extra ones named. */
    private static String list(BackEnd b, String state, String... extra) throws JSONException {
        JSONArray rows = new JSONArray();
        JSONArray matches = b.state.getJSONArray("matches");
        for (int i = 0; i < matches.length(); i++) {
            JSONObject match = matches.getJSONObject(i);
            if (!match.getString("State").equals(state)) {
                continue;
            }
            JSONObject row = new JSONObject();
            for (String key : new String[] {"Match_Name", "Time", "Prize_Pool", "Entry_Fee", "Type", "Map"}) {
                row.put(key, match.getString(key));
            }
            for (String key : extra) {
                row.put(key, key.equals("Player_Join") ? String.valueOf(match.getJSONArray("Players").length()) : match.getString(key));
            }
            rows.put(row);
        }
        return rows.toString();
    }

    private static boolean joined(BackEnd b, Map<String, String> form) throws Exception {
        JSONObject match = match(b, form.get("Table"));
        JSONObject user = b.user(form.get("Email"));
        return match != null && user != null && BackEnd.indexOf(match.getJSONArray("Players"), user.getString("Email")) >= 0;
    }

    private static String join(BackEnd b, Map<String, String> form) throws Exception {
        JSONObject match = match(b, form.get("Table"));
        JSONObject user = b.user(form.get("Email"));
        if (match == null || user == null || !match.getString("State").equals("upcoming")) {
            return "This match can't be joined";
        }
        JSONArray players = match.getJSONArray("Players");
        if (BackEnd.indexOf(players, user.getString("Email")) >= 0) {
            return "Joined";
        }
        if (players.length() >= Integer.parseInt(match.getString("Player_Need"))) {
            return "Match Full";
        }
        int fee = Integer.parseInt(match.getString("Entry_Fee"));
        int deposit = user.getInt("Deposit");
        int wallet = user.getInt("Wallet");
        if (Math.max(deposit, 0) + Math.max(wallet, 0) < fee) {
            return "Insufficient balance";
        }
        int fromDeposit = Math.min(Math.max(deposit, 0), fee);
        user.put("Deposit", deposit - fromDeposit);
        user.put("Wallet", wallet - (fee - fromDeposit));
        players.put(user.getString("Email"));
        return "Joined";
    }
}
