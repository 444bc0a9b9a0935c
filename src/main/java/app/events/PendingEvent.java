package app.events;

/** The event ApiEventHandler2 takes and never answers (its handler has no body left). */
public final class PendingEvent {
}
