/*
 * Runs the launch screen against the test back end and checks where it leads. When the server's
 * Version setting is unchanged it opens the log-in screen, or the home screen when an auto log-in
 * is stored. A different version shows the update panel, whose button opens the APK link, and with
 * no network the screen toasts and finishes. Each test builds the activity with setup and reads
 * what it started through Robolectric's shadow.
 */
package com.brilevia.gaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class MainActivityTest extends ScreenTestBase {

    /** Starts the app and returns the screen it opens once ShortcutDB.php has answered, or null. */
    private Intent startApp(MainActivity activity) throws Exception {
        // Advances the main looper's clock two seconds so that anything the screen posts with a
        // delay runs now.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        final Intent[] next = new Intent[1];
        // Reading the next started activity consumes it, so the poll stores it in an array the
        // lambda can write. The wait also ends when the update layout appears, and then null is
        // returned.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                || activity.updateLayout.getVisibility() == View.VISIBLE);
        return next[0];
    }

    @Test
    public void versionOneOpensLogin() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = startApp(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Welcome 1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void autoLoginOpensHome() throws Exception {
        storeLogin("rahim@club.example", "rahim123");
        Intent next = startApp(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void otherVersionShowsUpdateWhoseDownloadOpensTheApk() throws Exception {
        JSONObject settings = backEnd.state.getJSONObject("settings");
        // Moving the server's Version off its seed makes the screen show the update panel instead
        // of starting another activity, so startApp returns null.
        settings.put("Version", "2");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(null, startApp(activity));
        assertEquals(View.GONE, activity.mainLayout.getVisibility());
        activity.downloadButton.performClick();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(settings.getString("Apk_Link"), download.getDataString());
    }

    @Test
    public void offlineSaysSoAndQuits() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, setup itself shows the toast and finishes, so nothing needs to
        // be awaited.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(ShadowToast.showedToast("No internet connection"));
        assertTrue(activity.isFinishing());
    }
}
