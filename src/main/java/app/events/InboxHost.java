package app.events;

/**
 * Asks for one inbox item; answered with InboxItemResult.
 */
public final class InboxHost {
}
