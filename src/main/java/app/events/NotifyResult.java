/*
 * ResultBase subclass adding nothing beyond the host and code it forwards.
 */
package app.events;


public final class NotifyResult extends ResultBase {

    public NotifyResult(Object host, int code) {
        super(host, code);
    }
}
