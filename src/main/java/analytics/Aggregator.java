package analytics;

import app.core2.DispatchHolder;

/**
 * Base interface for values computation
 */
public interface Aggregator {

    /**
     * Values arrive as an array; a call with no values passes an empty one.
     */
    Value aggregate(DispatchHolder dispatch, Value... values);
}
