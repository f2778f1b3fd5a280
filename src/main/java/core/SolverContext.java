package core;

/**
 * Context a solver is created with.
 */
public class SolverContext {
}
