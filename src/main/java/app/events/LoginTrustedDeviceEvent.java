package app.events;

/** The login that request asked for needs this device to be confirmed as trusted: data describes the confirmation sheet. */
public final class LoginTrustedDeviceEvent extends ResultBase {

    public final String data;

    public LoginTrustedDeviceEvent(Object request, String data) {
        super(request, 2);
        this.data = data;
    }
}
