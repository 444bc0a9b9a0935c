/*
 * Forwards its three arguments unchanged to ErrorEvent and declares nothing else.
 */
package app.events;

import common.ErrorEvent;

public final class CardErrorEvent extends ErrorEvent {
    public CardErrorEvent(Object sender, retrofit2.Response response, Throwable error) {
        super(sender, response, error);
    }
}
