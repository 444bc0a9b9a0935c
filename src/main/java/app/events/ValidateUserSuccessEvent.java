package app.events;

/** The document and email of a ValidateUserEvent are free to register. */
public final class ValidateUserSuccessEvent extends ResultBase {

    public ValidateUserSuccessEvent(ValidateUserEvent request) {
        super(request, 2);
    }
}
