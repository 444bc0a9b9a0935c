package app.events;

/** Asks for the garages (ApiEventHandler2, ParkingApi.getParkingList). */
public final class ParkingListRequestEvent {
}
