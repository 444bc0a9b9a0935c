package snooze;

/** Posted on the event bus when the parking alarm's snooze was switched on or off; screens read the new state. */
public final class SnoozeChangedEvent {
}
