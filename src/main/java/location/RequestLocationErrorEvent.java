package location;

/** Posted on the event bus when a location was asked for and none could be had (no permission, no provider). */
public final class RequestLocationErrorEvent {
}
