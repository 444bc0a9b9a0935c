/*
 * Passes the caller's sender and status to ResultBase and adds nothing else.
 */
package app.events;


public final class StatusEventD2 extends ResultBase {
    public StatusEventD2(Object sender, int status) {
        super(sender, status);
    }
}
