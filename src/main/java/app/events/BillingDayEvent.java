/*
 * Immutable pair of a primitive billing id, which can never be null, and a BillingDay value.
 */
package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.BillingDay;

public final class BillingDayEvent {

    public final long billingId;

    public final BillingDay billingDay;

    public BillingDayEvent(long billingId, BillingDay billingDay) {
        this.billingId = billingId;
        this.billingDay = billingDay;
    }
}
