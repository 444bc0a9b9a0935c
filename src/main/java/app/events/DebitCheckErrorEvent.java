package app.events;

import common.ErrorEvent;
import retrofit2.Response;

/**
 * A DebitRequestEvent failed; title and text are the server's words for it, when it gave any.
 */
public final class DebitCheckErrorEvent extends ErrorEvent {

    public final String title;
    public final String text;
    /** Further data of the refusal (the debit status screen's fields), when the server gave any. */
    public java.util.Map<String, Object> details;

    public DebitCheckErrorEvent(Object request, Response response, Throwable throwable, String title, String text) {
        super(request, response, throwable);
        this.title = title;
        this.text = text;
    }
}
