package backend;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The back-end stand-in's endpoints for this area: payments, history, the negative-balance
 * settlement and the refer commission. "Wallet" is a user's winning balance, "Deposit" the deposit
 * balance; history rows are state "history" (Email, Kind deposit/withdraw, Date, Name, Amount,
 * Method, Number, State).
 */
final class Wallet {
    static void register(Map<String, BackEnd.Endpoint> endpoints) {
        // Recorded "Pending" until approved; the deposit balance moves only on approval
        endpoints.put("Deposit.php", (b, form) -> record(b, form, "deposit") == null ? "no" : "yes");
        // The amount comes off the winning balance at once, so it can't be withdrawn twice
        endpoints.put("Withdraw.php", (b, form) -> {
            JSONObject user = b.user(form.get("Email"));
            if (user == null || amount(form) > user.getInt("Wallet") || record(b, form, "withdraw") == null) {
                return "no";
            }
            user.put("Wallet", user.getInt("Wallet") - amount(form));
            return "yes";
        });
        endpoints.put("Transfer.php", (b, form) -> {
            JSONObject user = b.user(form.get("Email"));
            int amount = amount(form);
            if (user == null || amount <= 0 || amount > user.getInt("Wallet")) {
                return "no";
            }
            user.put("Wallet", user.getInt("Wallet") - amount);
            user.put("Deposit", user.getInt("Deposit") + amount);
            return "yes";
        });
        // A negative winning balance is settled against the deposit balance: the debt moves there
        endpoints.put("Balance.php", (b, form) -> {
            JSONObject user = b.user(form.get("Email"));
            if (user == null || user.getInt("Wallet") >= 0) {
                return "no";
            }
            user.put("Deposit", user.getInt("Deposit") + user.getInt("Wallet"));
            user.put("Wallet", 0);
            return "yes";
        });
        endpoints.put("DepositHistory.php", (b, form) -> history(b, form, "deposit"));
        endpoints.put("WithdrawHistory.php", (b, form) -> history(b, form, "withdraw"));
        // The commission (encrypted) goes to the winning balance of the Refer_Code's owner
        endpoints.put("ReferCommision.php", (b, form) -> {
            JSONArray users = b.state.getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = users.getJSONObject(i);
                if (user.getString("Refer_Code").equals(form.get("Refer_Code"))) {
                    user.put("Wallet", user.getInt("Wallet") + Integer.parseInt(BackEnd.dec(form.get("Wallet"))));
                    return "yes";
                }
            }
            return "no";
        });
    }

    private static int amount(Map<String, String> form) {
        try {
            return Integer.parseInt(form.get("Amount"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A "Pending" history row for the posted user, or null (unknown user, no positive amount). */
    private static JSONObject record(BackEnd b, Map<String, String> form, String kind) throws Exception {
        JSONObject user = b.user(form.get("Email"));
        if (user == null || amount(form) <= 0) {
            return null;
        }
        JSONObject row = new JSONObject()
                .put("Email", user.getString("Email"))
                .put("Kind", kind)
                .put("Date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()))
                .put("Name", form.get("Name"))
                .put("Amount", String.valueOf(amount(form)))
                .put("Method", form.get("Method"))
                .put("Number", form.get("Number"))
                .put("State", "Pending");
        b.state.getJSONArray("history").put(row);
        return row;
    }

    /** The posted user's rows of one kind, newest first; exactly {"data":[]} when there are none. */
    private static String history(BackEnd b, Map<String, String> form, String kind) throws Exception {
        JSONObject user = b.user(form.get("Email"));
        JSONArray rows = new JSONArray();
        JSONArray history = b.state.getJSONArray("history");
        for (int i = history.length() - 1; user != null && i >= 0; i--) {
            JSONObject row = history.getJSONObject(i);
            if (row.getString("Email").equalsIgnoreCase(user.getString("Email")) && row.getString("Kind").equals(kind)) {
                rows.put(row);
            }
        }
        return BackEnd.data(rows);
    }
}
