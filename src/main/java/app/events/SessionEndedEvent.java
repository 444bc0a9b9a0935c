package app.events;

/**
 * Posted when the user's session was cleared on logout.
 */
public final class SessionEndedEvent {
}
