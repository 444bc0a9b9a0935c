package app.events;

/**
 * Asks for the gas station brands (MonthlyParkingHandler); answered with VehicleListResult or
 * FailureEvent.
 */
public final class GasStationBrandsEvent {
}
