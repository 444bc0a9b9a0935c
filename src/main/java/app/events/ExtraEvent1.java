package app.events;

/** An event that ActionEventHandler takes and fails on (its handler throws); it carries nothing. */
public final class ExtraEvent1 {
}
