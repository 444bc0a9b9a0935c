package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder;

/**
 * A monthly parking subscription as the server keeps it after the request (LongValueHolderB,
 * PlanChangeEvent, VehicleChangeEvent, PaymentChangeEvent, RenewalEvent).
 */
public final class SubscriptionLoaded extends ResultBase {

    public final MonthlyParkingOrder subscription;

    public SubscriptionLoaded(Object request, MonthlyParkingOrder subscription) {
        super(request, 2);
        this.subscription = subscription;
    }
}
