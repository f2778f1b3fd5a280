/*
 * Hosts the login and sign-up form. onCreate binds the three text fields and wires the two buttons
 * to LoginClick and SignUpClick, which read these public fields directly, then posts one config
 * request whose answer goes to LoginConfigListener. A successful login or registration reaches
 * loggedIn through LoginResponse. loggedIn saves the encrypted credentials with an auto-login flag
 * and replaces this screen with HomeActivity.
 */
package com.brilevia.gaming;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import androidx.appcompat.app.AppCompatActivity;

import app.club.match.LoginConfigListener;
import app.club.match.ShortcutErrorListener;

import crypto.CipherUtil;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class LoginActivity extends AppCompatActivity {

    /**
     * Public so the click listeners and request classes can read what the user has typed when they
     * run, not when they were created.
     */
    public EditText nameField,emailField,passwordField;
    public Button loginButton;
    public TextView signUpButton;
    public String adminLink = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));

        nameField = findViewById(R.id.fullname);
        emailField = findViewById(R.id.email);
        passwordField = findViewById(R.id.password);
        loginButton = findViewById(R.id.login);
        signUpButton = findViewById(R.id.signup);

        loginButton.setOnClickListener(new LoginClick(this));
        signUpButton.setOnClickListener(new SignUpClick(this));

        RequestQueues.of(this).add(new StringRequest(Request.Method.POST, "https://api.arena.example/ShortcutDB.php", new LoginConfigListener(this), new ShortcutErrorListener()));
    }

    /** Keeps the typed email and password, encrypted, in the "Login" preferences and opens Home. */
    public final void loggedIn() {
        SharedPreferences.Editor editor = getSharedPreferences("Login", MODE_PRIVATE).edit();
        // If encryption throws, the trace is printed and the remaining puts are skipped, but
        // AutoLogin is still set and Home still opens.
        try {
            editor.putString("Email", CipherUtil.encrypt(emailField.getText().toString()));
            editor.putString("Password", CipherUtil.encrypt(passwordField.getText().toString()));
        } catch (InvalidAlgorithmParameterException | InvalidKeyException | NoSuchAlgorithmException | BadPaddingException | IllegalBlockSizeException | NoSuchPaddingException e) {
            e.printStackTrace();
        }
        editor.putBoolean("AutoLogin", true);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // HomeActivity can read the values straight away.
        editor.apply();
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing removes login from the back stack, so Back from Home does not return here.
        finish();
    }
}
