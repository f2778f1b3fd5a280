/*
 * Checks SimplexTableau's pivot choice, merging of a solved step, sorted insertion and row removal
 * on hand-built rows. Rows are kept ordered by index and compared from slot 8 downward. Only the
 * first size entries of rows count as present.
 */
package solver;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import core.SolverContext;

public class SimplexTableauTest {

    /**
     * JUnit makes a new instance for each test, so each test starts with an empty tableau.
     */
    private final SimplexTableau t = new SimplexTableau(new SolverContext());

    /** A row whose slots 8, 7, ... take the given values. */
    private static Row row(int index, float... high) {
        Row r = new Row(index);
        // Slot 8 is the highest, so the first given value is the one compared first.
        for (int i = 0; i < high.length; i++) r.values[8 - i] = high[i];
        return r;
    }

    private Row[] live() {
        // Only the first size entries are live; later array slots may still hold stale rows.
        return Arrays.copyOf(t.rows, t.size);
    }

    @Test
    public void pivotNeedsNegativeHighestNonZeroSlot() {
        t.insert(row(0));                          // all zero
        // Its highest non-zero slot, 6, holds 1, so it is no candidate despite the -5 below it.
        t.insert(row(1, 0, 0, 1, -5));             // positive leads
        assertNull(t.selectPivot(new boolean[4]));
        Row a = row(2, 0, 0, -1, 5);
        t.insert(a);
        assertSame(a, t.selectPivot(new boolean[4]));
    }

    @Test
    public void smallerLaterRowReplacesPivotEqualKeepsEarlierIgnoredSkipped() {
        Row a = row(0, -1), equal = row(1, -1), larger = row(2, -0.5f), smaller = row(3, -1, -1);
        // Rows sort by index, giving a, equal, larger, smaller. smaller wins because it ties a at
        // slot 8 and is lower at slot 7. larger's -0.5 is not lower, and equal's tie keeps the
        // earlier a.
        for (Row r : new Row[] {a, equal, smaller, larger}) t.insert(r);
        assertSame(smaller, t.selectPivot(new boolean[4]));
        // The flags are per row index: skipping 3 leaves a, and also skipping 0 leaves equal.
        assertSame(a, t.selectPivot(new boolean[] {false, false, false, true}));
        assertSame(equal, t.selectPivot(new boolean[] {true, false, false, true}));
        assertNull(t.selectPivot(new boolean[] {true, true, true, true}));
    }

    @Test
    public void mergeFoldsPivotIntoColumnRows() {
        Row p = row(3, -2), kept = row(0, 4), emptied = row(2, -2), added = row(1);
        p.values[0] = 0.0001f;                     // times 0.5 snaps to zero
        kept.values[1] = 0.00005f;                 // noise snaps to zero
        emptied.values[0] = 0.0001f;               // equals p, so -1 * p empties it
        added.values[4] = 7;                       // stale, overwritten
        t.insert(kept);
        t.insert(emptied);
        t.insert(p);
        t.goal = 1;
        SimplexBase s = new SimplexTableau(new SolverContext());
        s.row = p;
        s.goal = 2;
        s.columns.add(kept, 0.5f);
        s.columns.add(emptied, -1);
        s.columns.add(added, 0.25f);
        t.merge(new SolverState(), s, false);

        // p and the emptied row leave, and added enters at its index. kept's slot 8 is 4 + 0.5 *
        // -2 = 3. added's slot 8 is 0.25 * -2 = -0.5, with its 7 replaced. kept's slot 0, 0.5 *
        // 0.0001, drops to zero.
        assertArrayEquals(new Row[] {kept, added}, live());
        assertArrayEquals(new float[] {0, 0, 0, 0, 0, 0, 0, 0, 3}, kept.values, 0);
        assertArrayEquals(new float[] {0, 0, 0, 0, 0, 0, 0, 0, -0.5f}, added.values, 0);
        assertTrue(kept.inBasis && added.inBasis);
        assertFalse(emptied.inBasis || p.inBasis);
        // The goal adds s.goal times the sum of the column factors: 1 + 2 * -0.25 = 0.5.
        assertEquals(1 + 2 * (0.5f - 1 + 0.25f), t.goal, 1e-6);

        s.row = null;                              // no pivot: nothing changes
        t.merge(new SolverState(), s, false);
        assertArrayEquals(new Row[] {kept, added}, live());
        assertEquals(0.5f, t.goal, 1e-6);
    }

    @Test
    public void insertKeepsRowsSortedAndGrowsPast128() {
        // 7 and 200 share no factor, so i * 7 % 200 hits every index from 0 to 199 once, out of
        // order.
        for (int i = 0; i < 200; i++) t.insert(new Row(i * 7 % 200));
        assertEquals(200, t.size);
        for (int i = 0; i < 200; i++) assertEquals(i, t.rows[i].index);
    }

    @Test
    public void removingAbsentRowChangesNothing() {
        Row a = row(0), b = row(1), absent = row(2);
        t.insert(a);
        t.insert(b);
        absent.inBasis = true;
        t.removeRow(absent);
        // The absent row is neither removed from the array nor taken out of the basis.
        assertArrayEquals(new Row[] {a, b}, live());
        assertTrue(absent.inBasis);
    }
}
