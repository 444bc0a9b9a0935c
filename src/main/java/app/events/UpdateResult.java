/*
 * Result with no payload; it only stores a host and code through ResultBase.
 */
package app.events;


public final class UpdateResult extends ResultBase {

    public UpdateResult(Object host, int code) {
        super(host, code);
    }
}
