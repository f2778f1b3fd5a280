package solver;

/**
 * A row of the tableau: nine coefficients, its index and whether it is in the basis.
 */
public class Row {

    public final int index;
    public final float[] values = new float[9];
    public boolean inBasis;

    public Row(int index) {
        this.index = index;
    }

    /**
     * Called by the tableau after the row has been inserted. Does nothing by default.
     */
    public void onInsert(SimplexTableau tableau) {
    }

    @Override
    public String toString() {
        return "row " + index;
    }
}
