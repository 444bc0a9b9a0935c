package app.events;

/**
 * Sends the account holder's contact data (HistoryEventHandler); answered with AccountUpdated or
 * FailureEvent.
 */
public final class AccountRequest {
    public final String name;
    public final String email;
    public final String phone;

    public AccountRequest(String name, String email, String phone) {
        this.name = name;
        this.email = email;
        this.phone = phone;
    }
}
