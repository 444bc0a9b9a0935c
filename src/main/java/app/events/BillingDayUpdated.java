package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.BillingDay;

/**
 * The subscription's new billing day, answering a BillingDayEvent.
 */
public final class BillingDayUpdated extends ResultBase {

    public final BillingDay billingDay;

    public BillingDayUpdated(BillingDayEvent request, BillingDay billingDay) {
        super(request, 2);
        this.billingDay = billingDay;
    }
}
