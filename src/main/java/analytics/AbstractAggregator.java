/*
 * Implements aggregate as a fixed sequence: it rejects null arguments and break or continue
 * markers, evaluates each argument, checks the evaluated value again, then passes the array to the
 * subclass's combine and requires a non-null result.
 */
package analytics;

import app.core2.DispatchHolder;

import checks.Checks;

/**
 * Evaluates and checks the arguments before combining them.
 */
public abstract class AbstractAggregator implements Aggregator {

    @Override
    public final Value aggregate(DispatchHolder dispatchHolder, Value... args) {
        boolean hasResult = false;
        Checks.checkArgument(args != null);
        Value[] evaluated = new Value[args.length];
        for (int i = 0; i < args.length; i++) {
            Checks.checkArgument(args[i] != null);
            Checks.checkArgument(args[i] != CompletionRecord.BREAK);
            Checks.checkArgument(args[i] != CompletionRecord.CONTINUE);
            // The evaluated value is checked too, so an argument that only becomes a marker after
            // evaluation is also rejected.
            Checks.checkArgument((evaluated[i] = Utils.evaluate(dispatchHolder, args[i])) != CompletionRecord.BREAK);
            Checks.checkArgument(evaluated[i] != CompletionRecord.CONTINUE);
        }
        Value combine = combine(dispatchHolder, evaluated);
        if (combine != null) {
            hasResult = true;
        }
        Checks.checkState(hasResult);
        return combine;
    }

    /**
     * Computes the aggregation
     */
    public abstract Value combine(DispatchHolder p0, Value... p1);
}
