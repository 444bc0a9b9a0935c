package app.events;

/** Asks the server whether a new account may use document and email. */
public final class ValidateUserEvent {

    public final String document;

    public final String email;

    public ValidateUserEvent(String document, String email) {
        this.document = document;
        this.email = email;
    }
}
