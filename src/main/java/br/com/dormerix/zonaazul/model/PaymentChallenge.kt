package br.com.dormerix.zonaazul.model

/** The 3DS challenge step the gateway asks for. */
data class PaymentChallenge(
    var gateway: String? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<PaymentChallenge>()
    }
}
