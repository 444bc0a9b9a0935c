package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingVehicle;

/**
 * Puts another vehicle (second) on a monthly parking subscription (first, its credential id)
 * (ApiEventSubscriber); answered with SubscriptionLoaded or FailureEvent.
 */
public final class VehicleChangeEvent {
    public final Long first;
    public final MonthlyParkingVehicle second;

    public VehicleChangeEvent(Long first, MonthlyParkingVehicle second) {
        this.first = first;
        this.second = second;
    }
}
