/*
 * Mutable holder; config is null until someone assigns it.
 */
package app.events;

import br.com.dormerix.zonaazul.model.BillingConfigurationBody;

public final class BillingConfigHolder {
    public BillingConfigurationBody config;
}
