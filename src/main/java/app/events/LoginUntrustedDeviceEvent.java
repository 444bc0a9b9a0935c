package app.events;

/** The login that request asked for came from a device that is not trusted: data describes the verification sheet. */
public final class LoginUntrustedDeviceEvent extends ResultBase {

    public final String data;

    public LoginUntrustedDeviceEvent(Object request, String data) {
        super(request, 2);
        this.data = data;
    }
}
