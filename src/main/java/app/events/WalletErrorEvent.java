package app.events;

import core.ErrorEvent;
import xz.q0_2;

/**
 * Wallet error event; it forwards response and error unchanged.
 */
public final class WalletErrorEvent extends ErrorEvent {
    public WalletErrorEvent(Object sender, q0_2 response, Throwable error) {
        super(sender, response, error);
    }
}
