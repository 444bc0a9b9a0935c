package app.events;


/**
 * Status comes from the caller; this adds nothing beyond ResultBase.
 */
public final class StatusEventD extends ResultBase {
    public StatusEventD(Object sender, int status) {
        super(sender, status);
    }
}
