/*
 * ErrorEvent subtype with no extra fields; only its class sets it apart.
 */
package app.events;

import common.ErrorEvent;

public final class LimitErrorEvent extends ErrorEvent {
    public LimitErrorEvent(Object sender, retrofit2.Response response, Throwable error) {
        super(sender, response, error);
    }
}
