package app.events;

/** Asks ApiEventHandler for the signed-in user's address (ApiService.getAddress). */
public final class AddressRequestEvent {
}
