package app.events;

import br.com.dormerix.zonaazul.model.BillingConfigurationBody;

/**
 * Changes the toll tag billing configuration (ApiEventHandler3); answered with
 * BillingConfigurationLoaded or TollTagFailure.
 */
public final class UpdateBillingConfigurationEvent {
    public final BillingConfigurationBody value;

    public UpdateBillingConfigurationEvent(BillingConfigurationBody value) {
        this.value = value;
    }
}
