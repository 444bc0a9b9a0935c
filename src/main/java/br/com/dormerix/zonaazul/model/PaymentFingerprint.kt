package br.com.dormerix.zonaazul.model

/** The 3DS fingerprint step the gateway asks for. */
data class PaymentFingerprint(
    var gateway: String? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(PaymentFingerprint::class.java)
    }
}
