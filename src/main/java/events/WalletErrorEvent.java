package events;

import common.ErrorEvent;

/** Failure of a wallet pass request: the error response or the exception of the call. */
public final class WalletErrorEvent extends ErrorEvent {
    public WalletErrorEvent(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
