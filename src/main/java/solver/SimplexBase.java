package solver;

import core.SolverContext;

/**
 * A solvable: a goal, a pivot row and the columns that pivot is combined with.
 */
public abstract class SimplexBase {

    public float goal;
    public Row row;
    public Columns columns = new Columns();

    public SimplexBase(SolverContext ctx) {
    }

    public abstract boolean isEmpty();

    /**
     * Returns the pivot row, or null when no row qualifies; ignored is indexed by row index.
     */
    public abstract Row selectPivot(boolean[] ignored);

    /**
     * Folds the solvable's pivot row, times each of its column values, into this one.
     */
    public abstract void merge(SolverState state, SimplexBase solvable, boolean summing);
}
