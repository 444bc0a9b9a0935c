/*
 * Stateless event; posting an instance is the whole message.
 */
package app.events;

public final class SyncTrigger {

    public SyncTrigger() {

    }
}
