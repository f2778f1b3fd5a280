/*
 * Robolectric tests of the history screen, each storing a login, building HistoryActivity and
 * waiting until its asynchronously loaded lists or empty layouts reach the expected state. The
 * rows helper forces a layout pass on a list, then reduces every row to a bracketed "date state"
 * string, so a whole list is checked with one string comparison.
 */
package com.brilevia.gaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HistoryActivityTest extends ScreenTestBase {

    /** "date state" of each row as the list shows it, the pending part standing in for the state. */
    private static String rows(HistoryActivity a, int id) {
        // Measuring at a fixed 1080 by 1920 and laying out is needed because
        // findViewHolderForAdapterPosition only returns holders for laid-out rows; without it the
        // holder would be null and the loop would throw.
        RecyclerView list = a.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // A row counts as pending only when paid2 is visible and paid is gone; in that case
            // "Pending" is appended instead of the state text.
            boolean pending = row.findViewById(R.id.paid2).getVisibility() == View.VISIBLE
                    && row.findViewById(R.id.paid).getVisibility() == View.GONE;
            out.append('[').append(((android.widget.TextView) row.findViewById(R.id.date)).getText())
                    .append(pending ? "Pending" : ((android.widget.TextView) row.findViewById(R.id.state)).getText()).append(']');
        }
        return out.toString();
    }

    @Test
    public void historyListsDepositsAndWithdrawals() throws Exception {
        storeLogin("rahim@club.example", "rahim123");
        HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // Waiting on both list sizes (two deposits, one withdrawal) before reading rows keeps the
        // assertions from racing the load.
        await(() -> a.deposits.size() == 2 && a.withdrawals.size() == 1);
        assertEquals("[2026-12-14 Pending][2026-12-01 Paid]", rows(a, R.id.depositrecycler));
        assertEquals("[2026-12-05 Paid]", rows(a, R.id.withdrawrecycler));
    }

    @Test
    public void noHistoryShowsBothEmptyStates() throws Exception {
        storeLogin("sumon@club.example", "sumon123");
        HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // This account has no history, so both empty layouts must turn visible while both list
        // layouts stay gone.
        await(() -> a.depositEmptyLayout.getVisibility() == View.VISIBLE && a.withdrawEmptyLayout.getVisibility() == View.VISIBLE);
        assertTrue(a.depositListLayout.getVisibility() == View.GONE && a.withdrawListLayout.getVisibility() == View.GONE);
    }
}
