package br.com.dormerix.zonaazul.model

/** A product for sale (credits, activation time) with the method preferred to pay it. */
data class Product(
    var id: Long? = null,
    var value: Float? = null,
    var preferredPaymentMethod: PaymentMethod? = null
) : JsonParcelable {
    /** A bare product of a chosen value, e.g. a custom credit amount. */
    constructor(value: Float?, preferredPaymentMethod: PaymentMethod?) :
        this(null, value, preferredPaymentMethod)

    companion object {
        @JvmField
        val CREATOR = jsonCreator(Product::class.java)
    }
}
