// Run from the project root: jshell --class-path target/classes docs/solver-example.jsh
import solver.*;
import core.SolverContext;

SimplexTableau tableau = new SimplexTableau(new SolverContext());
Row a = new Row(0); a.values[8] = 4f; a.values[0] = 1f;
Row p = new Row(2); p.values[8] = -2f; p.values[1] = 3f;
Row b = new Row(1);                      // not yet in the basis
tableau.insert(a);
tableau.insert(p);
System.out.println("before: " + tableau);

Row pivot = tableau.selectPivot(new boolean[3]);
SimplexBase solvable = new SimplexTableau(new SolverContext());
solvable.row = pivot;
solvable.goal = 2f;
solvable.columns.add(a, 0.5f);
solvable.columns.add(b, 1f);
tableau.merge(new SolverState(), solvable, false);
System.out.println("after:  " + tableau);
/exit
