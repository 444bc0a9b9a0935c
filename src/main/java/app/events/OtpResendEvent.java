package app.events;

import br.com.dormerix.zonaazul.model.ResendOtp;

/** Asks the server to send the OTP code again to the phone number in resendOtp. */
public final class OtpResendEvent {

    public ResendOtp resendOtp;
}
