package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans;

/**
 * A garage's monthly parking plans, answering a PlansEvent.
 */
public final class PlansLoaded extends ResultBase {

    public final MonthlyParkingPlans plans;

    public PlansLoaded(PlansEvent request, MonthlyParkingPlans plans) {
        super(request, 2);
        this.plans = plans;
    }
}
