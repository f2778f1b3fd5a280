/*
 * Posts a new account. It works like LoginRequest but targets the registration script and adds
 * Full_Name, with every field encrypted by CipherUtil. Its answer is read by the same
 * LoginResponse, so a yes logs the new account straight in.
 */
package com.brilevia.gaming;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import crypto.CipherUtil;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class RegisterRequest
extends StringRequest {
    public final LoginActivity activity;

    public RegisterRequest(LoginActivity loginActivity, LoginResponse listener, LoadingErrorListener errorListener) {
        super(Request.Method.POST, "https://api.arena.example/Register.php", listener, errorListener);
        this.activity = loginActivity;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        try {
            params.put("Full_Name", CipherUtil.encrypt(activity.nameField.getText().toString()));
            params.put("Email", CipherUtil.encrypt(activity.emailField.getText().toString()));
            params.put("Password", CipherUtil.encrypt(activity.passwordField.getText().toString()));
        } catch (InvalidAlgorithmParameterException | InvalidKeyException | NoSuchAlgorithmException | BadPaddingException | IllegalBlockSizeException | NoSuchPaddingException e) {
            e.printStackTrace();
        }
        return params;
    }
}
