/*
 * Abstract ErrorEvent whose constructor passes null event, response and throwable to the base.
 */
package app.events;

import common.ErrorEvent;

public abstract class EventFailure extends ErrorEvent {

    protected EventFailure() {
        super(null, null, null);
    }
}
