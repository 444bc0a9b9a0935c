package app.events;

/** Asks the server to send an OTP code by SMS to phone; isResend tells a resend from the first send. */
public final class PhoneOtpRequest {

    public final String phone;

    public final boolean isResend;

    public PhoneOtpRequest(String phone, boolean isResend) {
        this.phone = phone;
        this.isResend = isResend;
    }
}
