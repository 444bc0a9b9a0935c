package br.com.dormerix.zonaazul.model

/**
 * The sheet shown when a sign-in from an untrusted device must be confirmed: the code goes to the
 * masked e-mail or phone number.
 */
data class TrustedDeviceSheet @JvmOverloads constructor(
    val title: String? = null,
    val text: String? = null,
    var maskedEmail: String? = null,
    val actionLabel: String? = null,
    var maskedPhoneNumber: String? = null
)
