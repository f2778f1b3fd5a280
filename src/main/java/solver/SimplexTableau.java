/*
 * Keeps the rows currently in the basis in a growable array and updates them during a pivot step.
 * insert appends a row, re-sorts when needed and marks the row as in the basis. selectPivot picks,
 * among rows that are not ignored, the smallest row whose highest non-zero value is negative.
 * merge folds the pivot row, scaled by each column coefficient, into the affected rows and then
 * drops the pivot. Values are read in slots 0 to 8.
 */
package solver;

import java.util.Arrays;

import core.SolverContext;

public final class SimplexTableau extends SimplexBase {

    /**
     * Only the first size entries are live; both arrays start at 128 and double when full.
     */
    public Row[] rows = new Row[128];
    public Row[] sortedRows = new Row[128];
    public int size = 0;
    /**
     * A scratch holder reused by selectPivot, merge and toString, so it points at whichever row
     * was touched last.
     */
    public final TableauCursor cursor = new TableauCursor();

    @Override
    public final boolean isEmpty() {
        return size == 0;
    }

    public final void insert(Row row) {
        if ((size + 1) > rows.length) {
            rows = Arrays.copyOf(rows, rows.length * 2);
            sortedRows = Arrays.copyOf(rows, rows.length * 2);
        }

        rows[size] = row;
        size++;

        // Only the last pair is compared, so this relies on the earlier rows already being in
        // order.
        if (size > 1 && rows[size - 2].index > row.index) {
            for (int i = 0; i < size; i++) {
                sortedRows[i] = rows[i];
            }
            Arrays.sort(sortedRows, 0, size, new RowComparator());
            for (int i = 0; i < size; i++) {
                rows[i] = sortedRows[i];
            }
        }

        row.inBasis = true;
        row.onInsert(this);
    }

    @Override
    public final Row selectPivot(boolean[] ignored) {
        int pivotIndex = -1;
        outer: for (int i = 0; i < size; i++) {
            Row current = rows[i];
            // The ignored array is indexed by row index, so it must be longer than the largest
            // index present.
            if (ignored[current.index]) {
                continue; //skipt it
            }
            cursor.row = current;
            if (pivotIndex == -1) {
                // the first candidate is a row whose highest non-zero value is negative
                boolean negative = false;
                for (int x = 8; x >= 0; --x) {
                    if (cursor.row.values[x] > 0) {
                        break;
                    } else if (cursor.row.values[x] < 0) {
                        negative = true;
                        break;
                    }
                }
                if (!negative) {
                    continue outer;
                }
                pivotIndex = i;
            } else {
                boolean minor = false;
                Row pivot = rows[pivotIndex];
                // Rows are compared from slot 8 down; the first differing slot decides, and ties
                // keep the earlier row. If the pivot's slot 8 is -1, a row with -3 there wins and
                // a row with 0 loses, so a winner always has a negative leading value too.
                for (int x = 8; x >= 0; --x) {
                    if (pivot.values[x] == cursor.row.values[x]) {
                        continue;
                    }
                    if (cursor.row.values[x] < pivot.values[x]) {
                        minor = true;
                    } else {
                        minor = false;
                    }

                    break;
                }
                if (minor) {
                    pivotIndex = i;
                }
            }
        }
        if (pivotIndex == -1) {
            return null;
        }
        return rows[pivotIndex];
    }

    @Override
    public final void merge(SolverState state, SimplexBase solvable, boolean summing) {
        Row pivot = solvable.row;

        if (pivot == null) {
            return;
        }

        Columns columns = solvable.columns;

        int count = columns.count();
        for (int i = 0; i < count; i++) {
            Row current = columns.row(i);
            float value = columns.value(i);
            cursor.row = current;
            boolean present = false;
            if (current.inBasis) {
                boolean empty = true;
                // Adds the pivot times the coefficient into each slot and snaps results smaller
                // than 0.0001 in size to zero. With coefficient 2, pivot 0.5 and current -1, the
                // slot becomes 0. A row left all zero leaves the basis.
                for (int z = 0; z < 9; z++) {
                    cursor.row.values[z] += pivot.values[z] * value;
                    if (Math.abs(cursor.row.values[z]) < 0.0001F) {
                        cursor.row.values[z] = 0f;
                    } else {
                        empty = false;
                    }
                }
                if (empty) {
                    removeRow(cursor.row);
                }
            } else {
                // A row outside the basis is overwritten with the scaled pivot and then inserted.
                for (int z = 0; z < 9; z++) {
                    if (pivot.values[z] != 0f) {
                        float pivotValue = pivot.values[z];
                        float entryValue = pivotValue * value;
                        if (Math.abs(entryValue) < 0.0001F) {
                            entryValue = 0f;
                        }
                        cursor.row.values[z] = entryValue;
                    } else {
                        cursor.row.values[z] = 0f;
                    }
                }
                present = true;
            }
            if (present) {
                // this row was added to the tableau
                insert(current);
            }
            // The inherited goal gains the solvable's goal times the coefficient, once for each
            // column entry.
            goal += solvable.goal * value;
        }

        removeRow(pivot);

    }

    /**
     * Finds the row by identity, shifts the later rows left and clears its basis flag. A row that
     * is not present is left untouched, and only its first copy is removed.
     */
    public final void removeRow(Row x) {
        for (int i = 0; i < size; i++) {
            if (rows[i] == x) {
                for (int j = i; j < (size - 1); j++) {
                    rows[j] = rows[j + 1];
                }
                size--;
                x.inBasis = false;
                return;
            }
        }
    }

    @Override
    public final String toString() {
        String out = " goal -> (" + goal + ") : ";
        for (int i = 0; i < size; i++) {
            Row row = rows[i];
            cursor.row = row;
            out += cursor + " ";
        }
        return out;
    }

    public final class TableauCursor {

        public Row row;

        /**
         * Prints the nine values and then the row itself; with no row, it prints an empty bracket
         * followed by null.
         */
        @Override
        public final String toString() {
            String out = "[ ";
            if (row != null) {
                for (int i = 0; i < 9; i++) {
                    out += row.values[i] + " ";
                }
            }
            out += "] " + row;
            return out;
        }
    }

    public SimplexTableau(SolverContext ctx) {
        super(ctx);
    }
}
