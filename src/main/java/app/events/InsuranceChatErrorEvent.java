/*
 * Error event for a failed insurance chat request, built as an ErrorEvent.
 */
package app.events;

import common.ErrorEvent;
import retrofit2.Response;

/**
 * An InsuranceChatRequestEvent failed.
 */
public final class InsuranceChatErrorEvent extends ErrorEvent {

    /**
     * Passes all three arguments to ErrorEvent unchanged.
     */
    public InsuranceChatErrorEvent(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
