package app.events;

/** Asks the server to delete the signed-in user's account. */
public final class DeleteAccountRequestEvent {
}
