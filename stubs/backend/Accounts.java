package backend;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The back-end stand-in's endpoints for this area: log-in, sign-up, name and password change,
 * against the users in the state. The app posts Email, Password and Full_Name encrypted; each
 * answers plain "yes" or "no".
 */
final class Accounts {
    static void register(Map<String, BackEnd.Endpoint> endpoints) {
        // Login.php: "yes" when the user exists and the password is theirs
        endpoints.put("Login.php", (b, form) -> {
            JSONObject user = b.user(form.get("Email"));
            return user != null && user.getString("Password").equals(BackEnd.dec(form.get("Password"))) ? "yes" : "no";
        });
        // Register.php: a new user with empty balances and a fresh refer code; "no" when the email is taken
        endpoints.put("Register.php", (b, form) -> {
            if (b.user(form.get("Email")) != null) {
                return "no";
            }
            JSONArray users = b.state.getJSONArray("users");
            String name = BackEnd.dec(form.get("Full_Name"));
            String prefix = name.replaceAll("[^A-Za-z]", "").toUpperCase();
            users.put(new JSONObject()
                    .put("Email", BackEnd.dec(form.get("Email")))
                    .put("Password", BackEnd.dec(form.get("Password")))
                    .put("Full_Name", name)
                    .put("Deposit", 0).put("Wallet", 0).put("Winning", 0)
                    .put("Refer_Code", prefix.substring(0, Math.min(5, prefix.length())) + (users.length() + 1) * 10)
                    .put("Referred_By", ""));
            return "yes";
        });
        // NameChange.php and ForgotPassword.php: "no" when there is no such user
        endpoints.put("NameChange.php", (b, form) -> change(b, form, "Full_Name"));
        endpoints.put("ForgotPassword.php", (b, form) -> change(b, form, "Password"));
    }

    private static String change(BackEnd b, Map<String, String> form, String field) throws Exception {
        JSONObject user = b.user(form.get("Email"));
        if (user == null) {
            return "no";
        }
        user.put(field, BackEnd.dec(form.get(field)));
        return "yes";
    }
}
