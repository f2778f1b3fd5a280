/*
 * Drives the wallet screen against the test back end, opening it with a stored log-in and the
 * "Wallet" extra. Each test waits until the server's balances and deposit status have arrived
 * before checking anything. It covers the shown balances, numbers and links, the withdraw, deposit
 * and transfer pages with their field checks, and what each request leaves in the user record and
 * history. Some tests advance the main looper's clock so the screen's refresh brings new balances.
 * The last test checks that refreshing reuses its network threads and stops once the screen is
 * destroyed.
 */
package com.brilevia.gaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.BackEnd;

public class WalletActivityTest extends ScreenTestBase {

    private static WalletActivity open(String email, String password, String winning) throws Exception {
        return screen(email, password, winning).get();
    }

    /**
     * Returns the controller so that a test can destroy the screen later. The wait on both the
     * winning balance and depositStatus ensures both server answers are applied before any click.
     */
    private static ActivityController<WalletActivity> screen(String email, String password, String winning) throws Exception {
        storeLogin(email, password);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class).putExtra("Wallet", "main");
        ActivityController<WalletActivity> screen = Robolectric.buildActivity(WalletActivity.class, intent).setup();
        WalletActivity a = screen.get();
        await(() -> winning.equals(a.winningBalanceText.getText().toString()) && a.depositStatus != null);
        return screen;
    }

    private static String text(WalletActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Fills the fields, taps the button and returns the toast it leads to. */
    private static void send(WalletActivity a, int button, EditText number, String n, EditText amount, String m, String toast) throws Exception {
        // Reset first, so that the wait below stops on the toast this click produces and not on
        // one left from the previous call.
        ShadowToast.reset();
        // A null number field serves the transfer page, which only has an amount.
        if (number != null) number.setText(n);
        amount.setText(m);
        a.findViewById(button).performClick();
        // Waits for any toast and then compares, so a wrong message fails with its text instead of
        // timing out.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private JSONObject user(String email) {
        try {
            // Wraps the checked exception so the lookup can be used inside await's BooleanSupplier
            // lambdas.
            return backEnd.user(BackEnd.enc(email));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private JSONObject lastHistory() throws Exception {
        JSONArray history = backEnd.state.getJSONArray("history");
        // Requests append to the history array, so its last row is the one the latest request
        // created.
        return history.getJSONObject(history.length() - 1);
    }

    private static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    @Test
    public void walletShowsServerBalancesNumbersAndLinks() throws Exception {
        WalletActivity a = open("rahim@club.example", "rahim123", "300");
        assertEquals("500", a.depositBalanceText.getText().toString());
        // The total is deposit plus winning: 500 + 300 = 800.
        assertEquals("800", a.balanceText.getText().toString());
        assertEquals("300", text(a, R.id.wb));
        assertEquals("01711000001 01811000002 01911000003", text(a, R.id.dbk) + " " + text(a, R.id.dng) + " " + text(a, R.id.drk));
        assertEquals("Withdraw", a.withdrawButton.getText().toString());
        // Each view in ids must open a view intent for the link at the same position in links; the
        // first three share one link.
        int[] ids = {R.id.voice, R.id.voice2, R.id.depositvid, R.id.video2, R.id.video3, R.id.contact};
        String[] links = {"https://video.club.example/add-money", "https://video.club.example/add-money", "https://video.club.example/add-money",
                "https://video.club.example/how-to-join", "https://video.club.example/ludo-rules", "https://t.me/ludo_club_admin"};
        for (int i = 0; i < ids.length; i++) {
            a.findViewById(ids[i]).performClick();
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(links[i], intent.getDataString());
        }
        a.findViewById(R.id.history).performClick();
        assertEquals(HistoryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawChecksThenPendingWithdrawLowersWinning() throws Exception {
        WalletActivity a = open("rahim@club.example", "rahim123", "300");
        // Opens the withdraw page, then picks a payment method.
        a.findViewById(R.id.wbtn1).performClick();
        a.withdrawBkashLayout.performClick();
        EditText number = a.withdrawNumberInput, amount = a.withdrawAmountInput;
        send(a, R.id.withdrawbtn, number, "", amount, "100", "Enter your number");
        send(a, R.id.withdrawbtn, number, "01700000099", amount, "", "Enter amount");
        // 301 is one more than the winning balance of 300.
        send(a, R.id.withdrawbtn, number, "01700000099", amount, "301", "Insufficient balance");
        send(a, R.id.withdrawbtn, number, "01700000099", amount, "200", "Withdraw request successful");
        JSONObject row = lastHistory();
        assertEquals("withdraw Bkash 200 01700000099 Pending", row.getString("Kind") + " " + row.getString("Method") + " "
                + row.getString("Amount") + " " + row.getString("Number") + " " + row.getString("State"));
        // The server's Wallet field holds the winning balance: 300 - 200 = 100. It is lowered at
        // request time, although the history row is still Pending.
        assertEquals(100, user("rahim@club.example").getInt("Wallet"));
        // Advancing two seconds lets the screen's refresh fetch the lowered balance before the
        // wait.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        await(() -> "100".equals(a.winningBalanceText.getText().toString()));
    }

    @Test
    public void withdrawOffKeepsTheButtonOff() throws Exception {
        // With the Withdraw setting "OF", the button shows its off label and stays unclickable
        // even after a method is picked.
        backEnd.state.getJSONObject("settings").put("Withdraw", "OF");
        WalletActivity a = open("rahim@club.example", "rahim123", "300");
        assertEquals("Withraw OFF", a.withdrawButton.getText().toString());
        a.withdrawNagadLayout.performClick();
        assertFalse(a.withdrawButton.isClickable());
    }

    @Test
    public void firstDepositLayoutSendsPendingDeposit() throws Exception {
        // With AutoPayment "OF", the deposit button opens the first deposit layout; under the
        // seeded setting, the next test gets the second layout.
        backEnd.state.getJSONObject("settings").put("AutoPayment", "OF");
        WalletActivity a = open("rahim@club.example", "rahim123", "300");
        a.findViewById(R.id.dbtn1).performClick();
        assertTrue(shown(a.depositLayout) && !shown(a.depositLayout2) && !shown(a.mainLayout));
        a.nagadDepositImage.performClick();
        // Picking a method shows that method's deposit number.
        assertEquals("01811000002", a.depositNumberText.getText().toString());
        EditText number = a.depositNumberInput, amount = a.depositAmountInput;
        send(a, R.id.depositbtn, number, "", amount, "100", "Enter your number");
        send(a, R.id.depositbtn, number, "01800000099", amount, "", "Enter amount");
        send(a, R.id.depositbtn, number, "01800000099", amount, "100", "Deposit request successful");
        JSONObject row = lastHistory();
        assertEquals("deposit Nagad 100 Pending", row.getString("Kind") + " " + row.getString("Method") + " "
                + row.getString("Amount") + " " + row.getString("State"));
        // A pending deposit leaves the Deposit balance at its seeded 500.
        assertEquals(500, user("rahim@club.example").getInt("Deposit"));
    }

    @Test
    public void secondDepositLayoutCopiesNumberAndSendsPendingDeposit() throws Exception {
        WalletActivity a = open("rahim@club.example", "rahim123", "300");
        a.findViewById(R.id.dbtn1).performClick();
        assertTrue(shown(a.depositLayout2) && !shown(a.depositLayout));
        // Picking a method reveals the number row and the second deposit button; the copy button
        // then puts that number on the clipboard and shows a toast.
        a.rocketDepositImage2.performClick();
        assertTrue(shown(a.numberLayout2) && shown(a.depositButton2));
        a.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("01911000003", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copy successfully", ShadowToast.getTextOfLatestToast());
        send(a, R.id.depositbtn2, a.secondDepositNumberInput, "01900000099", a.secondDepositAmountInput, "250", "Deposit request successful");
        JSONObject row = lastHistory();
        assertEquals("deposit Rocket 250 Pending", row.getString("Kind") + " " + row.getString("Method") + " "
                + row.getString("Amount") + " " + row.getString("State"));
    }

    @Test
    public void referredUsersDepositPaysTheReferrerACommission() throws Exception {
        WalletActivity a = open("karim@club.example", "karim123", "50");
        a.findViewById(R.id.dbtn1).performClick();
        a.bkashDepositImage2.performClick();
        send(a, R.id.depositbtn2, a.secondDepositNumberInput, "01700000077", a.secondDepositAmountInput, "200", "Deposit request successful");
        // The referrer's Wallet goes from its seeded 300 to 320, so this 200 deposit pays 20. It
        // is awaited because the commission may land after the toast.
        await(() -> user("rahim@club.example").optInt("Wallet") == 320);
    }

    @Test
    public void transferChecksThenMovesWinningToDeposit() throws Exception {
        WalletActivity a = open("rahim@club.example", "rahim123", "300");
        // Opens the transfer page, which has only an amount field.
        a.findViewById(R.id.hbtn1).performClick();
        send(a, R.id.transferbtn, null, null, a.transferInput, "", "Enter amount");
        // 301 is more than the winning balance of 300.
        send(a, R.id.transferbtn, null, null, a.transferInput, "301", "Insufficient balance");
        send(a, R.id.transferbtn, null, null, a.transferInput, "100", "Transfer successful");
        // a refresh sent before the transfer may answer with the old balances: the next ones follow
        await(() -> {
            if ("200 600".equals(a.winningBalanceText.getText() + " " + a.depositBalanceText.getText())) {
                return true;
            }
            // While the new balances are not shown, the clock is advanced two seconds so that
            // another refresh goes out before the next poll.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            return false;
        });
        // Moving 100 gives winning 300 - 100 = 200 and deposit 500 + 100 = 600.
        assertEquals(200, user("rahim@club.example").getInt("Wallet"));
        assertEquals(600, user("rahim@club.example").getInt("Deposit"));
    }

    @Test
    public void negativeWinningIsSettledAgainstDeposit() throws Exception {
        // This user starts with a winning balance of -40. Opening the wallet makes the server move
        // it into Deposit, leaving Wallet at 0 and Deposit at -40.
        WalletActivity a = open("nadia@club.example", "nadia123", "-40");
        await(() -> user("nadia@club.example").optInt("Wallet") == 0);
        assertEquals(-40, user("nadia@club.example").getInt("Deposit"));
        // The first answers showed -40 as winning; a later refresh shows the settled 0 and -40.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        await(() -> "0".equals(a.winningBalanceText.getText().toString()));
        assertEquals("-40", a.depositBalanceText.getText().toString());
    }

    @Test
    public void backButtonsAndBackKeyReturnToMain() throws Exception {
        WalletActivity a = open("rahim@club.example", "rahim123", "300");
        // Each triple is the button that opens a page, that page's back button and the page
        // itself: withdraw, second deposit layout and transfer.
        int[][] pages = {{R.id.wbtn1, R.id.backbtnw, R.id.withdrawla}, {R.id.dbtn1, R.id.backbtnd2, R.id.depositlayout2},
                {R.id.hbtn1, R.id.backbtnt, R.id.transfer}};
        for (int[] p : pages) {
            a.findViewById(p[0]).performClick();
            assertTrue(shown(a.findViewById(p[2])) && !shown(a.mainLayout));
            a.findViewById(p[1]).performClick();
            assertTrue(!shown(a.findViewById(p[2])) && shown(a.mainLayout));
            // Reopened so that the back key is tested on the same page.
            a.findViewById(p[0]).performClick();
            a.onBackPressed();
            assertTrue(!shown(a.findViewById(p[2])) && shown(a.mainLayout));
        }
        // On the main layout the back key leaves the screen.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void refreshKeepsOneQueueAndStopsWithTheScreen() throws Exception {
        ActivityController<WalletActivity> screen = screen("rahim@club.example", "rahim123", "300");
        // Counts the threads alive once the screen has made its first requests; Volley starts four
        // per queue.
        long threads = networkThreads();
        // Three refresh rounds, each advancing the clock two seconds and then waiting until no
        // answer is pending.
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            drainAnswers();
        }
        // No more threads than before means the refreshes reused the screen's queue rather than
        // starting another.
        assertTrue(networkThreads() <= threads);
        screen.destroy();
        drainAnswers();
        // After destroy, four more seconds of looper time and half a second of real time must
        // bring no new answer, so the refresh has stopped.
        long last = backEnd.lastAnswer;
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Thread.sleep(500);
        assertEquals(last, backEnd.lastAnswer);
    }
}
