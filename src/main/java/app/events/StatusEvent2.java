package app.events;


/**
 * The caller chooses the status; it is passed to ResultBase as given.
 */
public final class StatusEvent2 extends ResultBase {
    public StatusEvent2(Object sender, int status) {
        super(sender, status);
    }
}
