/*
 * Receives the reply to AccountRequest. It reads a JSON object holding a data array and copies
 * each element onto the HomeActivity's public fields and views. The two links are decrypted and
 * the other values are used as received.
 */
package match;

import com.android.volley.Response;
import com.brilevia.gaming.HomeActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import crypto.CipherUtil;

/**
 * Fills the home screen's account fields from HomeData.php: the name (kept encrypted, as
 * FeedbackRequest posts it), refer code, download and chat links, joined matches and winnings.
 */
public final class AccountListener implements Response.Listener<String> {
    public final HomeActivity activity;

    public AccountListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
            // Each element overwrites the same fields, so with several elements the last one wins,
            // and an empty array changes nothing.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject account = jsonArray.getJSONObject(i);
                activity.fullName = account.getString("Full_Name");
                activity.referCode = account.getString("Refer_Code");
                // The name and refer code are set before any decryption, so a bad link leaves
                // those two updated and the later fields untouched.
                activity.downloadLink = CipherUtil.decrypt(account.getString("Download_Link"));
                activity.chatUrl = CipherUtil.decrypt(account.getString("Chat_Link"));
                activity.matchJoinView.setText(account.getString("Match_Join"));
                activity.winText.setText(account.getString("Winning"));
            }
        } catch (JSONException | NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException |
                 InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
        }
    }
}
