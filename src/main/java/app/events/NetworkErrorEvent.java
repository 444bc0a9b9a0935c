package app.events;

import common.ErrorEvent;
import xz.q0_2;

/**
 * Its own ErrorEvent subtype, so subscribers can tell network failures apart by class.
 */
public final class NetworkErrorEvent extends ErrorEvent {

    public NetworkErrorEvent(Object source, q0_2 response, Throwable throwable) {
        super(source, response, throwable);
    }
}
