package app.events;

/** Asks the server to send the password recovery e-mail for the account of document or email. */
public final class EmailRecoveryEvent {

    public final String document;

    public final String email;

    public EmailRecoveryEvent(String document, String email) {
        this.document = document;
        this.email = email;
    }
}
