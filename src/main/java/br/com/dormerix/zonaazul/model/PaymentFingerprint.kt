package br.com.dormerix.zonaazul.model

/** The 3DS fingerprint step the gateway asks for. */
data class PaymentFingerprint(
    var gateway: String? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<PaymentFingerprint>()
    }
}
