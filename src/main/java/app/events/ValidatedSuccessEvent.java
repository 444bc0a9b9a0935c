package app.events;

/** The phone validation that request asked for succeeded. */
public final class ValidatedSuccessEvent extends ResultBase {

    public ValidatedSuccessEvent(Object request) {
        super(request, 2);
    }
}
