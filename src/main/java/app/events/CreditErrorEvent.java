package app.events;

import core.ErrorEvent;
import xz.q0_2;

public final class CreditErrorEvent extends ErrorEvent {
    public CreditErrorEvent(Object sender, q0_2 response, Throwable error) {
        super(sender, response, error);
    }
}
