package app.events;


/**
 * Status comes from the caller; ResultBase keeps it.
 */
public final class StatusEventE extends ResultBase {
    public StatusEventE(Object sender, int status) {
        super(sender, status);
    }
}
