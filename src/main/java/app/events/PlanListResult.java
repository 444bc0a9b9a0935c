/*
 * Result with a public items list assigned after construction, so it may be null.
 */
package app.events;

import java.util.List;

public final class PlanListResult extends ResultBase {

    public List items;

    public PlanListResult(Object host, int code) {
        super(host, code);
    }
}
