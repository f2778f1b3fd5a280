package app.club.match;

import android.widget.TextView;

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

/**
 * Applies login screen settings from the server: the decrypted admin link and whether sign-up is
 * open.
 */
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
            // Each entry overwrites the previous one, so the last entry wins. With no entries,
            // nothing is changed.
            for (int i = 0; i < data.length(); i++) {
                JSONObject jsonObject2 = data.getJSONObject(i);
                String myAdmin = CipherUtil.decrypt(jsonObject2.getString("Admin_Link"));
                activity.adminLink = myAdmin;
                TextView signUpButton;
                String label;
                // A decrypted Register value of "OF" disables sign-up. Any other value enables it.
                if (CipherUtil.decrypt(jsonObject2.getString("Register")).equals("OF")) {
                    activity.signUpButton.setClickable(false);
                    signUpButton = activity.signUpButton;
                    label = "Account Create OFF";
                } else {
                    activity.signUpButton.setClickable(true);
                    signUpButton = activity.signUpButton;
                    label = "Sign Up";
                }
                signUpButton.setText(label);
                // The contact handler is attached only after the admin link is set, so the click
                // always reads a value from this response.
                activity.findViewById(R.id.contact).setOnClickListener(new OpenContactLinkListener(this));
            }
        } catch (InvalidAlgorithmParameterException | InvalidKeyException | NoSuchAlgorithmException | BadPaddingException | IllegalBlockSizeException | NoSuchPaddingException | JSONException e) {
            // Decryption and JSON failures are only logged. Settings already applied from earlier
            // entries remain.
            e.printStackTrace();
        }
    }
}
