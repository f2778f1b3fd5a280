/*
 * Reads the version and download link for MainActivity from a reply's data array. Both values are
 * decrypted through CipherUtil, and the user is greeted with the version in a toast. Unlike
 * StartupChecker's response handler, it only stores the values and makes no layout or navigation
 * decision.
 */
package app.club.match;

import android.widget.Toast;

import com.android.volley.Response;
import com.brilevia.gaming.MainActivity;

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

public final class VersionListener implements Response.Listener<String> {
    public final MainActivity activity;

    public VersionListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onResponse(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray jsonArray = jsonObject.getJSONArray("data");

            // Each entry overwrites the same two fields, so the last entry that decrypts wins. An
            // empty array leaves both fields unchanged.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);

                try {
                    // Decrypt version
                    String versionEncrypted = item.getString("Version");
                    activity.version = CipherUtil.decrypt(versionEncrypted);
                    // Decrypt download link
                    String urlEncrypted = item.getString("Apk_Link");
                    // If the version decrypts but the link does not, version is already updated,
                    // downloadUrl keeps its old value, and no toast is shown.
                    activity.downloadUrl = CipherUtil.decrypt(urlEncrypted);

                    Toast.makeText(activity, "Welcome " + activity.version, Toast.LENGTH_SHORT).show();
                } catch (InvalidAlgorithmParameterException | InvalidKeyException |
                         NoSuchAlgorithmException | BadPaddingException |
                         IllegalBlockSizeException | NoSuchPaddingException exception) {
                    exception.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
