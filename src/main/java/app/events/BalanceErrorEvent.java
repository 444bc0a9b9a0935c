/*
 * Forwards sender, Retrofit response and throwable unchanged to ErrorEvent.
 */
package app.events;

import common.ErrorEvent;

public final class BalanceErrorEvent extends ErrorEvent {
    public BalanceErrorEvent(Object sender, retrofit2.Response response, Throwable error) {
        super(sender, response, error);
    }
}
