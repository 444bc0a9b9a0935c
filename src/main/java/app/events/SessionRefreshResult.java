/*
 * Payload-free result that only forwards its host and code to ResultBase.
 */
package app.events;


public final class SessionRefreshResult extends ResultBase {

    public SessionRefreshResult(Object host, int code) {
        super(host, code);
    }
}
