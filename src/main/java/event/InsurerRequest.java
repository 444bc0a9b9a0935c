package event;

/** Asks for the insurers the user can name as their current one; answered by InsurerResponseEvent or InsurerErrorEvent. */
public final class InsurerRequest {
}
