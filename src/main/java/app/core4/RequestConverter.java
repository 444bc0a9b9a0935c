/*
 * Turns a ConstraintTracker into a ConstraintRequest that holds only the tracker's id and
 * generation.
 */
package app.core4;

import app.dispatch3.ConstraintRequest;
import app.dispatch3.ConstraintTracker;

public abstract class RequestConverter {
    public static final ConstraintRequest toRequest(ConstraintTracker constraintTracker) {
        return new ConstraintRequest(constraintTracker.id, constraintTracker.generation);
    }
}
