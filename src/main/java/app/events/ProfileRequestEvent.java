package app.events;

/** Asks ApiEventHandler for the signed-in user's profile (ApiService.getUserProfile). */
public final class ProfileRequestEvent {
}
