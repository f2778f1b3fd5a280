/*
 * Tests of the leaderboard screen. start builds the activity, waits until rankings holds the given
 * number of players, and lays the list out at a very tall height so every shown row has a holder.
 * row joins rank, name and winnings of one row into a single string.
 */
package com.brilevia.gaming;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LeaderboardActivityTest extends ScreenTestBase {
    private LeaderboardActivity start(int players) throws Exception {
        LeaderboardActivity board = Robolectric.buildActivity(LeaderboardActivity.class).setup().get();
        // The caller passes the total user count, so rankings is expected to hold every user even
        // though the adapter shows fewer.
        await(() -> board.rankings.size() == players);
        RecyclerView list = board.leaderboardView;
        // A height of 100000 keeps row 49 inside the laid-out area; a screen-sized height would
        // leave its holder null.
        list.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(100000, EXACTLY));
        list.layout(0, 0, 1000, 100000);
        return board;
    }

    private static String row(LeaderboardActivity board, int position) {
        RecyclerView.ViewHolder holder = board.leaderboardView.findViewHolderForAdapterPosition(position);
        return text(holder, R.id.idr) + " " + text(holder, R.id.nametxt) + " " + text(holder, R.id.bdttxt);
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listsPlayersByWinningsAndBackCloses() throws Exception {
        LeaderboardActivity board = start(backEnd.state.getJSONArray("users").length());
        assertEquals("1 Nadia Islam 1500", row(board, 0));
        assertEquals("2 Rahim Uddin 1200", row(board, 1));
        assertEquals("3 Karim Ahmed 800", row(board, 2));
        board.findViewById(R.id.backbtn1).performClick();
        assertTrue(board.isFinishing());
    }

    @Test
    public void showsAtMostFiftyRows() throws Exception {
        JSONArray users = backEnd.state.getJSONArray("users");
        // Sixty players are added with winnings falling from 100, so "Player 45" has 100 - 45 = 55
        // and sits at position 49 behind the seeded users and the earlier added players.
        for (int i = 0; i < 60; i++) {
            users.put(new JSONObject().put("Email", "p" + i + "@club.example").put("Full_Name", "Player " + i).put("Winning", 100 - i));
        }
        LeaderboardActivity board = start(users.length());
        // rankings holds every user, but the adapter caps the rows at fifty.
        assertEquals(50, board.adapter.getItemCount());
        assertEquals("50 Player 45 55", row(board, 49));
    }
}
