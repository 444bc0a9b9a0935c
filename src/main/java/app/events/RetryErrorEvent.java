package app.events;

import common.ErrorEvent;
import xz.q0_2;

/**
 * Its own ErrorEvent subtype, so subscribers can select it by class.
 */
public final class RetryErrorEvent extends ErrorEvent {

    public RetryErrorEvent(Object source, q0_2 response, Throwable throwable) {
        super(source, response, throwable);
    }
}
