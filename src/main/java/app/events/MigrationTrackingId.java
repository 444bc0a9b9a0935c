package app.events;

/**
 * Asks for the billing of a monthly parking migration (ApiEventSubscriber); answered with
 * MigrateBillingLoadedEvent or MigrateBillingErrorEvent.
 */
public final class MigrationTrackingId {

    public final String value;

    public MigrationTrackingId(String value) {
        this.value = value;
    }
}
