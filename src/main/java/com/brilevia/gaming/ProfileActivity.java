/*
 * Profile screen where the user edits the display name and password. loadProfile reads the
 * encrypted email and password from the Login preferences and shows the decrypted email. It then
 * posts the email to fetch account data and fills the name field from the reply. The public email,
 * fullName and password fields hold this state for the click handlers, and a successful name
 * change calls loadProfile again. The save-name button is visible only while the name field has
 * focus.
 */
package com.brilevia.gaming;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import androidx.appcompat.app.AppCompatActivity;

import crypto.CipherUtil;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileActivity extends AppCompatActivity {

    public EditText nameField,emailField,oldPasswordField,newPasswordField,confirmPasswordField;
    public Button nameButton,passwordButton;
    public ImageView backButton;
    /**
     * email holds the stored, still-encrypted value that requests send. password holds the
     * decrypted value used for the old-password check. fullName is the decrypted name from the
     * server and is null until the first reply.
     */
    public String email,fullName,password;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));

        nameField = findViewById(R.id.name);
        emailField = findViewById(R.id.email);
        nameButton = findViewById(R.id.namebtn);
        passwordButton = findViewById(R.id.passbtn);
        oldPasswordField = findViewById(R.id.old);
        newPasswordField = findViewById(R.id.newpassword);
        confirmPasswordField = findViewById(R.id.confirm);
        backButton = findViewById(R.id.backbtn);

        // Must come after the findViewById calls, because it writes emailField now and nameField
        // when the reply arrives.
        loadProfile();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        // Because the button is shown only while the field has focus, leaving the field hides it
        // without sending anything.
        nameField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus){

                    nameButton.setVisibility(View.VISIBLE);

                }else {

                    nameButton.setVisibility(View.GONE);
                }
            }
        });

        passwordButton.setOnClickListener(new PasswordChangeClick(this));
        nameButton.setOnClickListener(new NameChangeClick(this));
    }

    public final void loadProfile(){

        // A missing key falls back to "No Data", which is then passed to decrypt like any stored
        // value.
        SharedPreferences preferences = getSharedPreferences("Login", Context.MODE_PRIVATE);
        email = preferences.getString("Email", "No Data");
        try {
            // The password is decrypted first; if that throws, emailField is never set and
            // password keeps its previous value.
            password = CipherUtil.decrypt(preferences.getString("Password", "No Data"));
            emailField.setText(CipherUtil.decrypt(email));
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }

        // Runs on every call, including after a name change, so the name field is refreshed from
        // the server each time.
        RequestQueues.of(this).add(new StringRequest(Request.Method.POST, "https://api.arena.example/HomeData.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject object = new JSONObject(response);
                            JSONArray array = object.getJSONArray("data");

                            // Each entry overwrites fullName and the field, so the last entry
                            // wins; an empty array leaves both unchanged.
                            for (int i = 0; i < array.length(); i++) {

                                JSONObject accountObject = array.getJSONObject(i);
                                fullName = CipherUtil.decrypt(accountObject.getString("Full_Name"));
                                nameField.setText(fullName);
                            }
                        } catch (InvalidAlgorithmParameterException e) {
                            e.printStackTrace();
                        } catch (InvalidKeyException e) {
                            e.printStackTrace();
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        } catch (BadPaddingException e) {
                            e.printStackTrace();
                        } catch (IllegalBlockSizeException e) {
                            e.printStackTrace();
                        } catch (NoSuchPaddingException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new HomeDataError()) {
            @Override
            public final Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("Email", email);

                return params;

            }
        });
    }
}
