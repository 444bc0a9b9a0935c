package app.core5

/** Rules over a set of authenticator flags (strong and weak biometrics, device credential). */
object AuthenticatorRules {
    /** The device credential flag: PIN, pattern or password. */
    const val DEVICE_CREDENTIAL = 1 shl 15

    @JvmStatic fun allowsDeviceCredential(authenticators: Int): Boolean = (authenticators and DEVICE_CREDENTIAL) != 0
}
