package br.com.dormerix.zonaazul.model

/** What the payment screen is asked to buy. */
data class ProductBuyRequest(
    var product: Product? = null,
    var productOrder: ProductOrder? = null,
    var paymentType: String? = null,
    var paymentMethod: PaymentMethod? = null,
    var message: String? = null,
    var marketPlaceId: Long? = null,
    var marketPlaceValue: Float? = null,
    var subtotal: Float? = null,
    var serviceFee: Float? = null,
    var amount: Float? = null,
    var origin: String? = null,
    var units: Int? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<ProductBuyRequest>()
    }
}
