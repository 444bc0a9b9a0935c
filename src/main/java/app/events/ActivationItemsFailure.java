/*
 * Signals that an ActivationItemsRequest failed; all three values go unchanged to ErrorEvent.
 */
package app.events;

import common.ErrorEvent;

public final class ActivationItemsFailure extends ErrorEvent {
    public ActivationItemsFailure(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
