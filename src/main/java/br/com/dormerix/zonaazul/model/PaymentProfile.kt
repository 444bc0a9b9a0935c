package br.com.dormerix.zonaazul.model

/** A payment profile the user buys with (personal or business), picked in a list sheet. */
data class PaymentProfile(
    var type: String? = null,
    var product: Product? = null,
    var paymentMethodId: Long? = null
) : JsonParcelable, Comparable<PaymentProfile> {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(PaymentProfile::class.java)
    }
}
