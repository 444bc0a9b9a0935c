package app.events;

/**
 * Asks for a booking checkout; answered with CheckoutEvent.
 */
public final class CheckoutHolder {
}
