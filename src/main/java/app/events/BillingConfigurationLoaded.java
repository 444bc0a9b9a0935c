package app.events;

import br.com.dormerix.zonaazul.model.TollTagBillingConfiguration;

/**
 * The toll tag billing configuration, answering a GetBillingConfigurationEvent or an
 * UpdateBillingConfigurationEvent.
 */
public final class BillingConfigurationLoaded extends ResultBase {

    public final TollTagBillingConfiguration configuration;

    public BillingConfigurationLoaded(Object request, TollTagBillingConfiguration configuration) {
        super(request, 2);
        this.configuration = configuration;
    }
}
