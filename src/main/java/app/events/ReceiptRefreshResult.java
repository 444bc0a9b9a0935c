/*
 * Carries only the host and code given to ResultBase, with no payload.
 */
package app.events;


public final class ReceiptRefreshResult extends ResultBase {

    public ReceiptRefreshResult(Object host, int code) {
        super(host, code);
    }
}
