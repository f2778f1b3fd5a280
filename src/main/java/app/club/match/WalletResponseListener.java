/*
 * Reads the wallet settings reply and copies each decrypted field into the activity: the withdraw
 * switch, the auto payment status, three deposit numbers, and several video and contact links. It
 * then shows the three numbers in the deposit views and enables or disables the withdraw button.
 */
package app.club.match;

import com.android.volley.Response;
import com.brilevia.gaming.WalletActivity;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import crypto.CipherUtil;

public final class WalletResponseListener implements Response.Listener<String> {
    public final WalletActivity activity;

    public WalletResponseListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // All parsing and decryption share one try, so the first failure stops processing.
            // Fields set before it keep their new values, while later fields and the views stay as
            // they were.
            JSONArray data = new JSONObject(response).getJSONArray("data");

            // Every entry overwrites the same activity fields, so when there are several entries
            // the last one decides what is shown.
            for (int i = 0; i < data.length(); i++) {

                JSONObject jObj = data.getJSONObject(i);

                activity.withdrawInfo = CipherUtil.decrypt(jObj.getString("Withdraw"));
                activity.depositStatus = CipherUtil.decrypt(jObj.getString("AutoPayment"));
                activity.bkashNumber = CipherUtil.decrypt(jObj.getString("Bkash"));
                activity.nagadNumber = CipherUtil.decrypt(jObj.getString("Nagad"));
                activity.rocketNumber = CipherUtil.decrypt(jObj.getString("Rocket"));
                activity.videoUrl = CipherUtil.decrypt(jObj.getString("Add_Money"));
                activity.contactUrl = CipherUtil.decrypt(jObj.getString("Admin_Link"));
                activity.videoUrl2 = CipherUtil.decrypt(jObj.getString("Match_Join_Video"));
                activity.videoUrl3 = CipherUtil.decrypt(jObj.getString("Ludo_Match"));

                activity.depositBkashText.setText(activity.bkashNumber);
                activity.depositNagadText.setText(activity.nagadNumber);
                activity.depositRocketText.setText(activity.rocketNumber);

                // Only the exact decrypted text "OF" disables withdrawing; any other value enables
                // the button.
                if (activity.withdrawInfo.equals("OF")) {
                    activity.withdrawButton.setClickable(false);
                    activity.withdrawButton.setText("Withraw OFF");
                } else {
                    activity.withdrawButton.setClickable(true);
                    activity.withdrawButton.setText("Withdraw");
                }
            }
        } catch (InvalidAlgorithmParameterException | InvalidKeyException | NoSuchAlgorithmException |
                 BadPaddingException | IllegalBlockSizeException | NoSuchPaddingException |
                 JSONException e) {
            e.printStackTrace();
        }
    }
}
