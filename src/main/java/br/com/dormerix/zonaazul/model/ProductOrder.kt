package br.com.dormerix.zonaazul.model

/** What is being paid on a payment screen: the order id, its type and total. */
data class ProductOrder(
    @JvmField var id: Long? = null,
    @JvmField var type: String? = null,
    @JvmField var total: Float? = null,
    @JvmField var units: Int? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(ProductOrder::class.java)
    }
}
