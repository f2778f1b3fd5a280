/*
 * Exercises the profile screen. It loads the stored user's name and decrypted email from the
 * server, refuses an unchanged name and checks the three password fields before sending.
 * Successful changes are written to the server's user record and, for the password, to the
 * encrypted "Login" preferences. Helpers drive the main looper until the loaded name or a given
 * toast appears, since server answers arrive asynchronously.
 */
package com.brilevia.gaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackEnd;
import crypto.CipherUtil;

public class ProfileActivityTest extends ScreenTestBase {

    /**
     * Waiting for the name doubles as the check that the server's record reached the screen: a
     * wrong name times the test out.
     */
    private static ProfileActivity open(String name) throws Exception {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        await(() -> name.equals(activity.nameField.getText().toString()));
        return activity;
    }

    /**
     * Only the latest toast is compared, so callers reset toasts when an earlier toast could
     * already carry the same text.
     */
    private static void await(String toast) throws Exception {
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void passwords(ProfileActivity activity, String old, String fresh, String confirm) {
        activity.oldPasswordField.setText(old);
        activity.newPasswordField.setText(fresh);
        activity.confirmPasswordField.setText(confirm);
        activity.passwordButton.performClick();
    }

    @Test
    public void profileShowsNameAndDecryptedEmail() throws Exception {
        storeLogin("karim@club.example", "karim123");
        ProfileActivity activity = open("Karim Ahmed");
        assertEquals("karim@club.example", activity.emailField.getText().toString());
    }

    @Test
    public void sameNameIsRefusedAndNewNameIsKept() throws Exception {
        storeLogin("rahim@club.example", "rahim123");
        ProfileActivity activity = open("Rahim Uddin");
        activity.nameField.requestFocus();
        assertTrue(activity.nameButton.isShown());
        // The field still holds the loaded name, and the toast is read right after the click
        // without waiting, so the refusal comes before any request.
        activity.nameButton.performClick();
        assertEquals("Names already used", ShadowToast.getTextOfLatestToast());

        activity.nameField.setText("Rahim Khan");
        activity.nameButton.performClick();
        await("Name change successfully");
        assertEquals("Rahim Khan", backEnd.user(BackEnd.enc("rahim@club.example")).getString("Full_Name"));
        // Reopening the screen proves that the server now returns the new name.
        open("Rahim Khan");
    }

    @Test
    public void passwordChecksGiveTheirMessages() throws Exception {
        storeLogin("sumon@club.example", "sumon123");
        ProfileActivity activity = open("Sumon Das");
        // Each row is the old, new and confirm password, then the expected toast. The fourth row
        // gives a wrong old password and the last a mismatched confirmation. All toasts are read
        // without waiting, so these checks run before anything is sent.
        String[][] cases = {
                {"", "a", "a", "Enter old password"},
                {"sumon123", "", "a", "Enter new password"},
                {"sumon123", "a", "", "Enter confirm password"},
                {"wrong", "a", "a", "Your old password don't match"},
                {"sumon123", "a", "b", "Your confirm password wrong"}};
        for (String[] c : cases) {
            passwords(activity, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void changedPasswordIsTheOneTheNextLoginTakes() throws Exception {
        storeLogin("nadia@club.example", "nadia123");
        ProfileActivity activity = open("Nadia Islam");
        passwords(activity, "nadia123", "fresh456", "fresh456");
        await("Password change successfully");
        // The preferences hold the new password encrypted, so decrypting it gives it back; the
        // old-password field is emptied after success.
        assertEquals("fresh456", CipherUtil.decrypt(activity.getSharedPreferences("Login", 0).getString("Password", "")));
        assertEquals("", activity.oldPasswordField.getText().toString());

        // A log-in screen built afterwards must accept the new password against the server and
        // reach the home screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.emailField.setText("nadia@club.example");
        login.passwordField.setText("fresh456");
        Intent home = LoginActivityTest.clickUntilStarted(login, login.loginButton);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void unknownUserGetsNoAnswers() throws Exception {
        storeLogin("ghost@club.example", "ghost123");
        // Built without open because the server has no record for this email, so no name ever
        // loads and both changes are answered "no".
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        activity.nameField.setText("Ghost");
        activity.nameButton.performClick();
        await("Same Error");
        // Cleared so that the second wait cannot be satisfied by the first "Same Error" toast.
        ShadowToast.reset();
        passwords(activity, "ghost123", "new12345", "new12345");
        await("Same Error");
    }

    @Test
    public void failedChangesCloseTheLoadingSheetAndSaySo() throws Exception {
        storeLogin("rahim@club.example", "rahim123");
        ProfileActivity activity = open("Rahim Uddin");
        // Both endpoints answer with an error until the test ends, so the name change and the
        // password change each fail.
        down("NameChange.php");
        down("ForgotPassword.php");
        activity.nameField.setText("Rahim Khan");
        // Runs the name click, then a password change. Each must show a loading dialog, end with
        // the error toast and leave that dialog dismissed.
        for (Runnable change : new Runnable[]{activity.nameButton::performClick, () -> passwords(activity, "rahim123", "new12345", "new12345")}) {
            ShadowToast.reset();
            change.run();
            // Taken right after the click while the request is still out, so this is the loading
            // sheet the failure must close.
            Dialog loading = ShadowDialog.getLatestDialog();
            await("Something went wrong");
            assertFalse(loading.isShowing());
        }
    }
}
