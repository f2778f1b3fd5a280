package solver;

import java.util.Comparator;

/**
 * Orders rows by ascending index.
 */
public final class RowComparator implements Comparator<Row> {

    @Override
    public final int compare(Row a, Row b) {
        return Integer.compare(a.index, b.index);
    }
}
