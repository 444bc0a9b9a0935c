package app.events;

/**
 * Asks for the fuel types (MonthlyParkingHandler); answered with ParkingListResult or an ErrorEvent.
 */
public final class FuelTypesEvent {
}
