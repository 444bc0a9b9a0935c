package app.events;

/** The registration that request asked for needs the device verified: data describes the verification sheet. */
public final class RegisterDeviceVerificationEvent extends ResultBase {

    public final String data;

    public RegisterDeviceVerificationEvent(Object request, String data) {
        super(request, 2);
        this.data = data;
    }
}
