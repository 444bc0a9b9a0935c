package br.com.dormerix.zonaazul.model

/** A payment profile the user buys with (personal or business). */
data class PaymentProfile(
    var type: String? = null,
    var product: Product? = null,
    var paymentMethodId: Long? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(PaymentProfile::class.java)
    }
}
