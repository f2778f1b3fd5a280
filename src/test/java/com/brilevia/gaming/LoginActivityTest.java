/*
 * Robolectric tests of login and sign-up. open builds LoginActivity and waits until adminLink is
 * non-empty, showing the settings request has finished; fill sets the email and password fields.
 * clickUntilStarted clicks a view and polls until an activity has been started. Tests check the
 * started intent, the Login preferences (Email and Password stored encrypted, AutoLogin) and the
 * user records in the back end.
 */
package com.brilevia.gaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.BackEnd;
import crypto.CipherUtil;

public class LoginActivityTest extends ScreenTestBase {

    private static LoginActivity open() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waiting for adminLink first means the sign-up button state and contact link are in place
        // before any test reads them.
        await(() -> !activity.adminLink.isEmpty());
        return activity;
    }

    private static void fill(LoginActivity activity, String email, String password) {
        activity.emailField.setText(email);
        activity.passwordField.setText(password);
    }

    /** Clicks and waits for the next started activity. */
    static Intent clickUntilStarted(android.app.Activity activity, View view) throws Exception {
        view.performClick();
        Intent[] started = new Intent[1];
        // The assignment inside the lambda keeps the intent that ended the wait;
        // getNextStartedActivity removes it, so it could not be fetched again afterwards.
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void seededUserLogsInAndReachesHome() throws Exception {
        LoginActivity activity = open();
        fill(activity, "rahim@club.example", "rahim123");
        Intent home = clickUntilStarted(activity, activity.loginButton);

        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        SharedPreferences login = activity.getSharedPreferences("Login", 0);
        // The preferences hold CipherUtil output; decrypting must give back exactly what was
        // typed.
        assertEquals("rahim@club.example", CipherUtil.decrypt(login.getString("Email", "")));
        assertEquals("rahim123", CipherUtil.decrypt(login.getString("Password", "")));
        assertTrue(login.getBoolean("AutoLogin", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() throws Exception {
        LoginActivity activity = open();
        // Empty fields are refused locally: the email check toasts first, then the password check.
        activity.loginButton.performClick();
        assertEquals("Enter your email", ShadowToast.getTextOfLatestToast());
        fill(activity, "rahim@club.example", "");
        activity.loginButton.performClick();
        assertEquals("Enter your password", ShadowToast.getTextOfLatestToast());

        fill(activity, "rahim@club.example", "karim123");
        activity.loginButton.performClick();
        // A wrong password must show its toast while starting nothing, storing no Email and
        // leaving the screen open.
        await(() -> "Wrong email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.getSharedPreferences("Login", 0).contains("Email"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void newAccountSignsUpAndLogsIn() throws Exception {
        LoginActivity activity = open();
        // The first tap only reveals the name field; a second tap with the name empty toasts.
        activity.signUpButton.performClick();
        assertEquals(View.VISIBLE, activity.nameField.getVisibility());
        activity.signUpButton.performClick();
        assertEquals("Enter your full name", ShadowToast.getTextOfLatestToast());

        activity.nameField.setText("Mitu Akter");
        fill(activity, "rahim@club.example", "mitu123");
        activity.signUpButton.performClick();
        // Signing up with an email that already exists must be refused with a toast.
        await(() -> "This email already has an account".equals(ShadowToast.getTextOfLatestToast()));

        fill(activity, "mitu@club.example", "mitu123");
        Intent home = clickUntilStarted(activity, activity.signUpButton);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The back end looks users up by BackEnd.enc of the email; a new account starts with
        // Wallet 0 and a non-empty refer code.
        JSONObject user = backEnd.user(BackEnd.enc("mitu@club.example"));
        assertEquals("Mitu Akter", user.getString("Full_Name"));
        assertEquals(0, user.getInt("Wallet"));
        assertFalse(user.getString("Refer_Code").isEmpty());
        assertEquals("mitu123", CipherUtil.decrypt(activity.getSharedPreferences("Login", 0).getString("Password", "")));
    }

    @Test
    public void serverClosesSignUpAndGivesContactLink() throws Exception {
        // Setting Register to "OF" must turn the sign-up button into a non-clickable "Account
        // Create OFF" label.
        backEnd.state.getJSONObject("settings").put("Register", "OF");
        LoginActivity activity = open();
        assertEquals("Account Create OFF", activity.signUpButton.getText().toString());
        assertFalse(activity.signUpButton.isClickable());

        activity.findViewById(R.id.contact).performClick();
        Intent contact = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, contact.getAction());
        assertEquals("https://t.me/ludo_club_admin", contact.getDataString());
    }
}
