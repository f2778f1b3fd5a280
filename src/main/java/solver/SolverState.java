package solver;

/**
 * State of a solve, handed to {@link SimplexBase#merge}.
 */
public class SolverState {
}
