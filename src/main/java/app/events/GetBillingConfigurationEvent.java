package app.events;

/**
 * Asks for the toll tag billing configuration of a plate (ApiEventHandler3); answered with
 * BillingConfigurationLoaded or TollTagFailure.
 */
public final class GetBillingConfigurationEvent {
    public final String value;

    public GetBillingConfigurationEvent(String value) {
        this.value = value;
    }
}
