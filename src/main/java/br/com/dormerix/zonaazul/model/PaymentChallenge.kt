package br.com.dormerix.zonaazul.model

/** The 3DS challenge step the gateway asks for. */
data class PaymentChallenge(
    var gateway: String? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(PaymentChallenge::class.java)
    }
}
