package app.events;

import br.com.dormerix.zonaazul.model.VerifyOtp;

/** Asks the server to check the OTP code that the user typed for a phone number. */
public final class SendOtpRequest {

    public VerifyOtp payload;
}
