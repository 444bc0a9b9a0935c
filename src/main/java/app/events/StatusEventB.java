package app.events;


/**
 * The status is chosen by the caller and passed to ResultBase.
 */
public final class StatusEventB extends ResultBase {
    public StatusEventB(Object sender, int status) {
        super(sender, status);
    }
}
