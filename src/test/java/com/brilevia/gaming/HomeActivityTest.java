/*
 * Robolectric tests of the home screen: news list, ticker, banner slider, account counters,
 * navigation buttons, the exit sheet and feedback. Most tests call start, which stores a login,
 * builds HomeActivity and waits until news, the user's name, three slider children and the member
 * count are all loaded. The text and click helpers read a TextView and click a view, then return
 * the next started Intent, or null when nothing started. Tests steer what the screen loads by
 * editing backEnd.state before start or by calling down with an endpoint name.
 */
package com.brilevia.gaming;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.concurrent.TimeUnit;

public class HomeActivityTest extends ScreenTestBase {
    private HomeActivity home;

    private void start() throws Exception {
        storeLogin("rahim@club.example", "rahim123");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Each condition covers a load a later assertion reads; dropping one lets a test read a
        // still-empty view.
        await(() -> home.newsList.size() == 2 && home.fullName != null && home.imageSlider.getChildCount() == 3
                && text(R.id.count).length() > 0);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private Intent click(int id) {
        home.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so each click's result can be read
        // only once.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void newsFillListTickerAndMessageDialog() throws Exception {
        start();
        assertEquals("Classic and Quick boards are open for all", text(R.id.maque));
        RecyclerView list = home.recyclerView;
        // measure(0, 0) passes UNSPECIFIED specs; the layout pass then binds position 0 so its
        // holder is not null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Weekend cup", ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        // Advancing the main looper two seconds lets the delayed message dialog show; its text
        // must equal the ticker text.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(text(R.id.maque), ((TextView) dialog.findViewById(R.id.msgb)).getText().toString());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void accountFillsCountersShareTextAndChat() throws Exception {
        start();
        assertEquals("2", text(R.id.matchjoin));
        assertEquals("1200", text(R.id.wninb));
        // The share button starts a chooser, so the share text sits on the intent wrapped in
        // EXTRA_INTENT.
        String share = click(R.id.sharebtn).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(share.contains("Refer Code: RAHIM10") && share.contains("Download Link: https://club.example/download/ludo-club.apk"));
        assertEquals("https://t.me/ludo_club_chat", click(R.id.chat2).getDataString());
    }

    @Test
    public void bannerSlotsOpenTheirLinksAndExtraBannersAreIgnored() throws Exception {
        // A fourth banner is appended before start, yet start still waits for exactly three slider
        // children and the loop checks only three links, so the extra banner must be ignored.
        backEnd.state.getJSONArray("banners").put(new JSONObject().put("Image", "https://img.club.example/x.jpg").put("Link", "https://club.example/x"));
        start();
        String[] links = {"https://club.example/cup", "https://club.example/refer", "https://club.example/rules"};
        for (int i = 0; i < 3; i++) {
            home.imageSlider.getChildAt(i).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(links[i], intent.getDataString());
        }
    }

    @Test
    public void countShowsMembersAndPushIdIsStored() throws Exception {
        start();
        // The member count shown must equal the number of users in the back end's state.
        assertEquals(String.valueOf(backEnd.state.getJSONArray("users").length()), text(R.id.count));
        SharedPreferences login = home.getSharedPreferences("Login", 0);
        // The OneSignal device user id must be stored under "token" in the Login preferences.
        assertEquals(OneSignal.getDeviceState().getUserId(), login.getString("token", null));
        assertTrue(login.getBoolean("AutoLogin", false));
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        start();
        assertEquals(R.id.play, home.bottomNav.getSelectedItemId());
        assertEquals(LeaderboardActivity.class.getName(), click(R.id.leaderboard).getComponent().getClassName());
        assertEquals(ProfileActivity.class.getName(), click(R.id.prof1).getComponent().getClassName());
        assertEquals(LodoActivity.class.getName(), click(R.id.ludo).getComponent().getClassName());
        // Both w1 and account must open the wallet with the extra "Wallet" set to "main".
        for (int id : new int[]{R.id.w1, R.id.account}) {
            Intent wallet = click(id);
            assertEquals(WalletActivity.class.getName(), wallet.getComponent().getClassName());
            assertEquals("main", wallet.getStringExtra("Wallet"));
        }
        assertEquals("https://t.me/example_support", click(R.id.devo2).getDataString());
        assertEquals(LoginActivity.class.getName(), click(R.id.outlog).getComponent().getClassName());
        // Reading with a default of true means a missing key would also fail, so logout must write
        // AutoLogin as false.
        assertFalse(home.getSharedPreferences("Login", 0).getBoolean("AutoLogin", true));
    }

    @Test
    public void exitSheetCancelClosesAndContactEndsTheApp() throws Exception {
        start();
        // A one-element array lets the anonymous SecurityManager record the exit status.
        int[] exitStatus = {-1};
        // The back press and the back button must each open the exit sheet; for each path cancel
        // is checked first, then contact.
        for (Runnable open : new Runnable[]{home::onBackPressed, () -> home.findViewById(R.id.backbtn).performClick()}) {
            open.run();
            Dialog sheet = ShadowDialog.getLatestDialog();
            sheet.findViewById(R.id.cancel).performClick();
            assertFalse(sheet.isShowing());
            open.run();
            // Clearing the killed-process record makes wasKilled below reflect only this round of
            // the loop.
            ShadowProcess.clearKilledProcesses();
            // This manager allows every permission but refuses exit, recording the status, so
            // System.exit(1) reached from contact throws instead of ending the test JVM; finally
            // removes it so later tests run normally.
            System.setSecurityManager(new SecurityManager() {
                @Override public void checkPermission(Permission perm) { }
                @Override public void checkExit(int status) { exitStatus[0] = status; throw new SecurityException("exit refused"); }
            });
            try {
                ShadowDialog.getLatestDialog().findViewById(R.id.contact).performClick();
                fail("System.exit was not reached");
            } catch (SecurityException refused) {
                assertEquals(1, exitStatus[0]);
            } finally {
                System.setSecurityManager(null);
            }
            // Before exiting, contact is expected to kill the process and start HomeActivity
            // again.
            assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
            assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void feedbackNeedsCommentAndRatingThenReachesTheServer() throws Exception {
        start();
        home.findViewById(R.id.chat1).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Validation runs in order: an empty comment toasts first, then a missing rating, and only
        // with both set does the loading dialog show and the request go out.
        sheet.findViewById(R.id.fbbtn).performClick();
        assertEquals("Enter your comments", ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.comment)).setText("Great cup");
        sheet.findViewById(R.id.fbbtn).performClick();
        assertEquals("Selected your rating", ShadowToast.getTextOfLatestToast());
        ((RatingBar) sheet.findViewById(R.id.rating)).setRating(4);
        sheet.findViewById(R.id.fbbtn).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        await(() -> "Your feedback send".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog must close once the success toast appears; the back end's first
        // feedback record then holds rating, name, message and email.
        assertFalse(loading.isShowing());
        JSONObject sent = backEnd.state.getJSONArray("feedback").getJSONObject(0);
        assertEquals("4|Rahim Uddin|Great cup|rahim@club.example",
                sent.getString("Rating") + "|" + sent.getString("Full_Name") + "|" + sent.getString("Message") + "|" + sent.getString("Email"));
    }

    @Test
    public void homeStartsOneQueueAndItsMessageDialogDiesWithIt() throws Exception {
        // Creating and at once destroying the screen must add at most four network threads, and
        // after two seconds no message dialog may have shown, so destroy has to stop the delayed
        // dialog.
        long threads = networkThreads();
        storeLogin("rahim@club.example", "rahim123");
        Robolectric.buildActivity(HomeActivity.class).create().destroy();
        assertTrue(networkThreads() - threads <= 4);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void chatOpensNothingWhileTheAccountLinkIsMissing() throws Exception {
        // With HomeData.php down the chat link never loads; clearing started activities first
        // means a null result proves chat2 started nothing.
        down("HomeData.php");
        storeLogin("rahim@club.example", "rahim123");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clearNextStartedActivities();
        assertNull(click(R.id.chat2));
    }

    @Test
    public void failedFeedbackClosesTheLoadingSheet() throws Exception {
        start();
        // down is called after start so the screen loads normally and only the feedback request
        // fails; the error toast must still close the loading sheet.
        down("Feedback.php");
        home.findViewById(R.id.chat1).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.comment)).setText("Great cup");
        ((RatingBar) sheet.findViewById(R.id.rating)).setRating(4);
        sheet.findViewById(R.id.fbbtn).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading.isShowing());
    }
}
