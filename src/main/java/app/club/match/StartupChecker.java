/*
 * Runs the startup version check for MainActivity, then opens HomeActivity or LoginActivity or
 * shows the update layout. If the activity has no version yet, it posts a request, decrypts
 * Version and Apk_Link from each entry of the reply's data array, and decides inside the response
 * callback. Otherwise it decides at once from the stored value. Only the version "1" opens the
 * app; any other value, including one left empty after a failed decryption, shows the update
 * layout. The AutoLogin flag in the "Login" preferences chooses between HomeActivity and
 * LoginActivity.
 */
package app.club.match;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.brilevia.gaming.HomeActivity;
import com.brilevia.gaming.LoginActivity;
import com.brilevia.gaming.MainActivity;
import com.brilevia.gaming.RequestQueues;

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
 * Decides at startup whether to enter the app or show the update layout, based on the activity's
 * version value.
 */
public final class StartupChecker implements Runnable {
    public final MainActivity activity;

    public StartupChecker(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void run() {
        // version must not be null. An empty value means nothing is known yet, so it is fetched
        // first and the decision then runs inside the response.
        if (activity.version.equals("")) {
            // The StringRequest is not subclassed, so this POST carries no form fields.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://app.matchhub.example/ShortcutDB.php", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {
                        JSONObject root = new JSONObject(response);
                        JSONArray dataArray = root.getJSONArray("data");
                        int index = 0;

                        // The decision below is inside the loop, so it runs once for each entry,
                        // and the last entry decides which layout stays shown.
                        while (index < dataArray.length()) {
                            JSONObject jsonObject = dataArray.getJSONObject(index);
                            try {
                                // If decryption throws, version keeps its earlier value, here
                                // still empty, and the check below uses that value.
                                activity.version = CipherUtil.decrypt(jsonObject.getString("Version"));
                                // If Version decrypts but Apk_Link does not, version is updated
                                // while downloadUrl keeps its earlier value, and the toast is
                                // skipped.
                                activity.downloadUrl = CipherUtil.decrypt(jsonObject.getString("Apk_Link"));
                                Toast.makeText(activity, "Welcome " + activity.version, Toast.LENGTH_SHORT).show();
                            } catch (InvalidAlgorithmParameterException | InvalidKeyException | NoSuchAlgorithmException | BadPaddingException | IllegalBlockSizeException | NoSuchPaddingException exception) {
                                exception.printStackTrace();
                            }
                            if (activity.version.equals("1")) {
                                activity.mainLayout.setVisibility(View.VISIBLE);
                                activity.updateLayout.setVisibility(View.GONE);
                                // With no stored AutoLogin the default is false, so the user is
                                // sent to LoginActivity.
                                boolean autoLogin = activity.getSharedPreferences("Login", Context.MODE_PRIVATE).getBoolean("AutoLogin", false);
                                Intent intent = autoLogin ? new Intent(activity, HomeActivity.class) : new Intent(activity, LoginActivity.class);
                                activity.startActivity(intent);

                            } else {
                                activity.updateLayout.setVisibility(View.VISIBLE);
                                activity.mainLayout.setVisibility(View.GONE);
                            }
                            index++;
                        }
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                }
            }, new ShortcutErrorListener());
            RequestQueues.of(activity).add(stringRequest);
            // Returns right away; the decision happens later in onResponse, which Volley delivers
            // on the main thread.
            return;
        }
        // Reached only when version was already set, so no request is made.
        if (activity.version.equals("1")) {
            activity.mainLayout.setVisibility(View.VISIBLE);
            activity.updateLayout.setVisibility(View.GONE);
            // Same rule as the response path: true opens HomeActivity, and false or missing opens
            // LoginActivity.
            boolean autoLogin = activity.getSharedPreferences("Login", Context.MODE_PRIVATE).getBoolean("AutoLogin", false);
            Intent intent;
            if (autoLogin) {
                intent = new Intent(activity, HomeActivity.class);
                activity.startActivity(intent);
            } else {
                intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            }
        } else {
            activity.updateLayout.setVisibility(View.VISIBLE);
            activity.mainLayout.setVisibility(View.GONE);
        }
    }
}
