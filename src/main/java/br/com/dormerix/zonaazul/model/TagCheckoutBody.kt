package br.com.dormerix.zonaazul.model

/**
 * A tag checkout: where the request came from (origin), the payment, the recharge, and either a
 * tag request (pre-checkout) or the tag order.
 */
data class TagCheckoutBody(
    var origin: String? = null,
    var payment: TagPayment? = null,
    var recharge: Recharge? = null,
    var tagRequest: TagRequest? = null,
    var tagOrder: TagOrder? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(TagCheckoutBody::class.java)
    }
}
