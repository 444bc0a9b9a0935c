package app.events;

import core.ErrorEvent;
import xz.q0_2;

/**
 * Card error event; adds no fields beyond what ErrorEvent keeps.
 */
public final class CardErrorEvent extends ErrorEvent {
    public CardErrorEvent(Object sender, q0_2 response, Throwable error) {
        super(sender, response, error);
    }
}
