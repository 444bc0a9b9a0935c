package app.events;

import common.ErrorEvent;

/** A refused ScanTagRequest; message is the server's reason when it gives one. */
public final class ScanErrorEvent extends ErrorEvent {
    public ScanErrorEvent(Object request, retrofit2.Response response, Throwable throwable, String message, int code) {
        super(request, response, throwable, message, code);
    }
}
