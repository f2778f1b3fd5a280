/*
 * Robolectric tests of the match screen's upcoming, result and ongoing tabs and of the screenshot
 * screen it opens. open logs in a seeded user, builds LodoActivity and waits until the loading
 * dialog has closed and the ongoing and result lists each hold one match. Rows are bound first and
 * their join state arrives later, so upcoming polls until a row's button shows the expected label.
 * Tests edit backEnd.state to set player counts and balances, then check both the rows and the
 * back end's records.
 */
package com.brilevia.gaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import app.club.match.JoinedMatchAdapter;
import app.club.match.MatchAdapter;
import app.club.match.MatchAdapter2;
import app.club.match.PlayerAdapter;

public class LodoActivityTest extends ScreenTestBase {

    private LodoActivity open(String email, String password) throws Exception {
        storeLogin(email, password);
        LodoActivity activity = Robolectric.buildActivity(LodoActivity.class).setup().get();
        // The dialog closing alone does not prove the lists are filled, so both list sizes are
        // part of the wait.
        await(() -> !activity.loadingDialog.isShowing() && activity.ongoingList.size() == 1 && activity.resultList.size() == 1);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static <T> T row(RecyclerView list, int position) {
        // A 6000-pixel tall layout makes the rows have holders before one is fetched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return (T) list.findViewHolderForAdapterPosition(position);
    }

    private static MatchAdapter.MatchViewHolder upcoming(LodoActivity activity, int position, String button) throws Exception {
        MatchAdapter.MatchViewHolder row = row(activity.upcomingRecycler, position);
        // The label is filled after binding, so it is polled rather than read at once.
        await(() -> row.joinButton.getText().toString().equals(button));
        return row;
    }

    @Test
    public void upcomingRowsShowCountsAndJoinState() throws Exception {
        LodoActivity activity = open("rahim@club.example", "rahim123");
        assertEquals(2, activity.upcomingList.size());
        MatchAdapter.MatchViewHolder solo = upcoming(activity, 0, "Join");
        assertEquals("Solo Match #3", solo.matchName.getText().toString());
        // The seeded solo match has one player (the refusal test below confirms one), giving
        // progress 1 and three spots left.
        assertEquals("Only 3 spots left", solo.spotsLeft.getText().toString());
        assertEquals(1, solo.progressBar.getProgress());
        MatchAdapter.MatchViewHolder duo = upcoming(activity, 1, "Match Full");
        assertEquals("Only 0 spots left", duo.spotsLeft.getText().toString());
        // A full match shows "Match Full" and its button cannot be clicked.
        assertFalse(duo.joinButton.isClickable());
    }

    @Test
    public void joinedWinsOverFullAndOngoingFollowsTheJoin() throws Exception {
        // karim joined both upcoming matches (Duo Cup is full) and not the ongoing one
        backEnd.state.getJSONArray("matches").getJSONObject(1).put("Player_Need", "1");
        LodoActivity activity = open("karim@club.example", "karim123");
        MatchAdapter.MatchViewHolder duo = upcoming(activity, 1, "Joined");
        assertEquals("Only -1 spots left", duo.spotsLeft.getText().toString());
        JoinedMatchAdapter.JoinedMatchViewHolder evening = row(activity.ongoingRecycler, 0);
        // This user did not join the ongoing match, so its join button layout shows and the joined
        // layout stays gone.
        await(() -> evening.joinButtonLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, evening.joinedLayout.getVisibility());
    }

    @Test
    public void joiningTakesTheFeeAndMarksTheRow() throws Exception {
        LodoActivity activity = open("rahim@club.example", "rahim123");
        MatchAdapter.MatchViewHolder solo = upcoming(activity, 0, "Join");
        solo.joinButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet shows an entry fee of 20; after joining, the match has two players and the
        // first user's Deposit ends at 480.
        assertEquals("20", ((TextView) sheet.findViewById(R.id.entryfee)).getText().toString());
        sheet.findViewById(R.id.joinbtn).performClick();
        await(() -> "Match joined successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Joined", solo.joinButton.getText().toString());
        assertFalse(solo.joinButton.isClickable());
        JSONObject match = backEnd.state.getJSONArray("matches").getJSONObject(0);
        assertEquals(2, match.getJSONArray("Players").length());
        assertEquals(480, backEnd.state.getJSONArray("users").getJSONObject(0).getInt("Deposit"));
    }

    @Test
    public void tooLowABalanceIsRefused() throws Exception {
        // With a balance too low the sheet keeps its join button visible and progress hidden, the
        // row still reads "Join", and the match keeps one player.
        LodoActivity activity = open("nadia@club.example", "nadia123");
        MatchAdapter.MatchViewHolder solo = upcoming(activity, 0, "Join");
        solo.joinButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.joinbtn).performClick();
        await(() -> "Insufficient balance".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.joinbtn).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.progressbar).getVisibility());
        assertEquals("Join", solo.joinButton.getText().toString());
        assertEquals(1, backEnd.state.getJSONArray("matches").getJSONObject(0).getJSONArray("Players").length());
    }

    @Test
    public void roomSheetShowsAndCopiesTheRoomId() throws Exception {
        LodoActivity activity = open("karim@club.example", "karim123");
        upcoming(activity, 0, "Joined").roomButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet is filled asynchronously; online turns visible once the room data arrives, and
        // copying then places the room id on the clipboard.
        await(() -> sheet.findViewById(R.id.online).getVisibility() == View.VISIBLE);
        assertEquals("Solo Match #3", ((TextView) sheet.findViewById(R.id.matchnamepp)).getText().toString());
        assertEquals(View.GONE, sheet.findViewById(R.id.offline).getVisibility());
        sheet.findViewById(R.id.roomcopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("LD-4471", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copy successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void infoOpensTheJoinVideo() throws Exception {
        LodoActivity activity = open("rahim@club.example", "rahim123");
        upcoming(activity, 0, "Join").infoButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://video.club.example/how-to-join", intent.getDataString());
    }

    @Test
    public void resultTabWatchesAndShowsResults() throws Exception {
        LodoActivity activity = open("rahim@club.example", "rahim123");
        // tab2 shows the result layout and hides freeFireLayout.
        activity.tab2.performClick();
        assertEquals(View.VISIBLE, activity.resultLayout.getVisibility());
        assertEquals(View.GONE, activity.freeFireLayout.getVisibility());
        MatchAdapter2.MatchViewHolder row = row(activity.resultRecycler, 0);
        assertEquals("2026-12-15 09:00", row.date.getText().toString());
        assertEquals("150", row.prize.getText().toString());
        assertEquals("Solo", row.matchType.getText().toString());
        row.watchButton.performClick();
        assertEquals("https://watch.club.example/morning2", shadowOf(activity).getNextStartedActivity().getDataString());
        row.resultButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The result sheet's adapter must load two players, and the cricle view must be gone once
        // they arrive.
        PlayerAdapter players = (PlayerAdapter) ((RecyclerView) sheet.findViewById(R.id.resultsolo)).getAdapter();
        await(() -> players.getItemCount() == 2);
        assertEquals("Karim Ahmed", players.list.get(1).playerName);
        assertEquals("50", players.list.get(1).totalBdt);
        assertEquals(View.GONE, sheet.findViewById(R.id.cricle).getVisibility());
    }

    @Test
    public void ongoingTabUploadsAResultScreenshot() throws Exception {
        LodoActivity activity = open("rahim@club.example", "rahim123");
        activity.tab3.performClick();
        assertEquals(View.VISIBLE, activity.ongoingLayout.getVisibility());
        // This user joined the ongoing match, so its joined layout shows; upload starts a screen
        // carrying the match name in "MyData".
        JoinedMatchAdapter.JoinedMatchViewHolder evening = row(activity.ongoingRecycler, 0);
        await(() -> evening.joinedLayout.getVisibility() == View.VISIBLE);
        evening.uploadButton.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("Evening Ludo #7", open.getStringExtra("MyData"));

        // The screenshot screen is built from that intent, as if launched from the row.
        ScreenshotActivity screen = Robolectric.buildActivity(ScreenshotActivity.class, open).setup().get();
        screen.uploadButton.performClick();
        // Uploading before choosing an image must only toast.
        assertEquals("Select a screenshot first", ShadowToast.getTextOfLatestToast());
        screen.chooseButton.performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri uri = Uri.parse("content://media/external/images/1");
        byte[] image = {1, 2, 3, 4, 5};
        // A five-byte stream is registered for the URI and handed back as the picker result; the
        // upload must send those bytes as Base64, decoding back to five bytes.
        shadowOf(screen.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(image));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        screen.uploadButton.performClick();
        await(() -> "Screenshot uploaded successfully".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject shot = backEnd.state.getJSONArray("screenshots").getJSONObject(0);
        assertEquals("rahim@club.example", shot.getString("Email"));
        // The table name is the match name with spaces and '#' removed: "Evening Ludo #7" gives
        // "EveningLudo7".
        assertEquals("EveningLudo7", shot.getString("Table"));
        assertEquals(5, Base64.decode(shot.getString("Image"), Base64.DEFAULT).length);
    }

    @Test
    public void emptyListsShowTheirEmptyLayouts() throws Exception {
        // With no matches at all, open cannot be used because it waits for one ongoing and one
        // result entry.
        backEnd.state.put("matches", new JSONArray());
        storeLogin("rahim@club.example", "rahim123");
        LodoActivity activity = Robolectric.buildActivity(LodoActivity.class).setup().get();
        await(() -> activity.error1Layout.getVisibility() == View.VISIBLE && activity.error2Layout.getVisibility() == View.VISIBLE
                && activity.error3Layout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.upcomingRecycler.getVisibility());
        assertEquals(View.GONE, activity.resultRecycler.getVisibility());
        assertEquals(View.GONE, activity.ongoingRecycler.getVisibility());
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void rowsAndTapsShareOneQueue() throws Exception {
        // The load plus three room taps and three result taps must add at most four network
        // threads, so all these requests share one queue.
        long threads = networkThreads();
        LodoActivity activity = open("karim@club.example", "karim123");
        MatchAdapter.MatchViewHolder solo = upcoming(activity, 0, "Joined");
        MatchAdapter2.MatchViewHolder result = row(activity.resultRecycler, 0);
        for (int i = 0; i < 3; i++) {
            solo.roomButton.performClick();
            result.resultButton.performClick();
        }
        assertTrue(networkThreads() - threads <= 4);
    }
}
