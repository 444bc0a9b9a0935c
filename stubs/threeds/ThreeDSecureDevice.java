package threeds;

/**
 * Stand-in for the card issuer's 3-D Secure SDK on the device (a billing service, not rebuilt).
 * It authenticates nothing: the device fingerprint gives no data and every challenge is refused,
 * so a payment stays unpaid. Only a test's own call to {@link #setApproved} makes it approve.
 */
public final class ThreeDSecureDevice {
    private static boolean approved;

    private ThreeDSecureDevice() {
    }

    /** For tests only: whether the issuer approves the cardholder. */
    public static void setApproved(boolean value) {
        approved = value;
    }

    /** The device data for a fingerprint step (its order's id or the gateway's step data), or null when it is refused. */
    public static String fingerprint(Object step) {
        return approved ? "device-" + step : null;
    }

    /** The challenge's transaction status: "Y" when the cardholder is authenticated, else "N". */
    public static String challenge(Long orderId) {
        return approved ? "Y" : "N";
    }
}
