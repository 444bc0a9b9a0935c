/*
 * Result type with no fields; the host and code go to ResultBase.
 */
package app.events;


public final class RefreshResult extends ResultBase {

    public RefreshResult(Object host, int code) {
        super(host, code);
    }
}
