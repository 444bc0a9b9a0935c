package app.events;

/**
 * Asks for the user's monthly parking credentials (ApiEventSubscriber); answered with
 * CredentialsLoaded2 or an ErrorEvent.
 */
public final class CredentialsRequest {
}
