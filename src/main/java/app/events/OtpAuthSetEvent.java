package app.events;

import br.com.dormerix.zonaazul.model.OTPAuth;

/** A new OTP was issued for the phone being validated: result describes it. */
public final class OtpAuthSetEvent {

    public final OTPAuth result;

    public OtpAuthSetEvent(OTPAuth result) {
        this.result = result;
    }
}
