/*
 * POST request for a password change that sends the stored encrypted email and the new-password
 * field, encrypted by CipherUtil. Its listeners are the response and error objects
 * PasswordChangeClick builds around one loading sheet.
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

public final class PasswordChangeRequest
extends StringRequest {
    public final PasswordChangeClick click;

    public PasswordChangeRequest(PasswordChangeClick passwordChangeClick, PasswordChangeResponse listener, PasswordChangeError errorListener) {
        super(Request.Method.POST, "https://api.arena.example/ForgotPassword.php", listener, errorListener);
        this.click = passwordChangeClick;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();

        try {
            // The email is sent exactly as stored in the Login preferences, so it is already
            // encrypted.
            params.put("Email", click.activity.email);
            params.put("Password", CipherUtil.encrypt(click.activity.newPasswordField.getText().toString()));
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }

        return params;
    }
}
