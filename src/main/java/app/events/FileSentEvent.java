package app.events;

/**
 * The server took the uploaded document, answering a SendFileEvent.
 */
public final class FileSentEvent extends ResultBase {

    public FileSentEvent(SendFileEvent request) {
        super(request, 2);
    }
}
