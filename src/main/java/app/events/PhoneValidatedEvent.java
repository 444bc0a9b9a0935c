package app.events;

/** The phone validation that request asked for succeeded. */
public final class PhoneValidatedEvent extends ResultBase {

    public PhoneValidatedEvent(Object request) {
        super(request, 2);
    }
}
