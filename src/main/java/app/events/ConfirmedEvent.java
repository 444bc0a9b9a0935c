package app.events;

/** The address of a UserAddressHolder was saved; kind is 2. */
public final class ConfirmedEvent extends ResultBase {
    public ConfirmedEvent(UserAddressHolder request, int kind) {
        super(request, kind);
    }
}
