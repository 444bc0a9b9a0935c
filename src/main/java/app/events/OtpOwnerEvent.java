package app.events;

import br.com.dormerix.zonaazul.model.OTPAuth;

/** The OTP that a PhoneOtpRequest asked for was sent: result describes it. */
public final class OtpOwnerEvent extends ResultBase {

    public final OTPAuth result;

    public OtpOwnerEvent(PhoneOtpRequest request, OTPAuth result) {
        super(request, 2);
        this.result = result;
    }
}
