package app.events;

/** The account deletion that request asked for succeeded. */
public final class AccountDeletedEvent extends ResultBase {

    public AccountDeletedEvent(Object request) {
        super(request, 2);
    }
}
