package app.events;

/**
 * Asks for the signed-in user again (ApiEventHandler); answered with UserResult.
 */
public final class ActivationDismissedEvent {
}
