/*
 * Applies login-screen settings from a JSON reply whose data array holds entries with encrypted
 * fields, each decrypted by CipherUtil. For each entry it stores the decrypted admin link on the
 * activity. It turns sign-up off when the decrypted Register value is exactly OF and on otherwise.
 * It also wires the contact view to open the stored link.
 */
package app.club.match;

import com.android.volley.Response;
import com.brilevia.gaming.LoginActivity;
import com.brilevia.gaming.R;

import crypto.CipherUtil;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoginConfigListener implements Response.Listener<String> {

    public final LoginActivity activity;

    public LoginConfigListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray data = jsonObject.getJSONArray("data");
            // Every entry overwrites the same activity state, so with several entries the last one
            // wins, and with none nothing changes.
            for (int i = 0; i < data.length(); i++) {
                JSONObject entry = data.getJSONObject(i);
                activity.adminLink = CipherUtil.decrypt(entry.getString("Admin_Link"));
                if (CipherUtil.decrypt(entry.getString("Register")).equals("OF")) {
                    activity.signUpButton.setClickable(false);
                    activity.signUpButton.setText("Account Create OFF");
                } else {
                    activity.signUpButton.setClickable(true);
                    activity.signUpButton.setText("Sign Up");
                }
                // The click listener reads the link only when tapped, so it opens whatever link
                // was stored last.
                activity.findViewById(R.id.contact).setOnClickListener(new OpenContactLinkListener(this));
            }
        } catch (InvalidAlgorithmParameterException | InvalidKeyException | NoSuchAlgorithmException | BadPaddingException | IllegalBlockSizeException | NoSuchPaddingException | JSONException e) {
            e.printStackTrace();
        }
    }
}
