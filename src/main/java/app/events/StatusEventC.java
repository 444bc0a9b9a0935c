/*
 * Result event holding only a sender and the status the caller chose.
 */
package app.events;


public final class StatusEventC extends ResultBase {
    public StatusEventC(Object sender, int status) {
        super(sender, status);
    }
}
