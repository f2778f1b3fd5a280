package solver;

import java.util.Arrays;

/**
 * Pairs of a row and the value it is combined with, in the order they were added.
 */
public final class Columns {

    private Row[] rows = new Row[8];
    private float[] values = new float[8];
    private int count = 0;

    public final void add(Row row, float value) {
        if (count == rows.length) {
            rows = Arrays.copyOf(rows, count * 2);
            values = Arrays.copyOf(values, count * 2);
        }
        rows[count] = row;
        values[count] = value;
        count++;
    }

    public final int count() {
        return count;
    }

    public final Row row(int i) {
        return rows[i];
    }

    public final float value(int i) {
        return values[i];
    }
}
