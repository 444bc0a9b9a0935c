package app.events;

/** The event PaymentEventSubscriber takes and never answers (its handler has no body left). */
public final class InvalidEvent {
}
