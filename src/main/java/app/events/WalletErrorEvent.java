/*
 * ErrorEvent subtype with nothing added; its class alone identifies it.
 */
package app.events;

import common.ErrorEvent;

public final class WalletErrorEvent extends ErrorEvent {
    public WalletErrorEvent(Object sender, retrofit2.Response response, Throwable error) {
        super(sender, response, error);
    }
}
