package app.events;

import common.ErrorEvent;

/** The answer to a PurchaseToCancelRequest that is not a plain 200: the screen reads its status and body. */
public final class PurchaseToCancelResponse extends ErrorEvent {
    public PurchaseToCancelResponse(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
