package br.com.dormerix.zonaazul.model

/** A payment type offered for a product: its key, its title and the section it is listed in. */
data class PaymentTypeItem(
    var type: String? = null,
    var title: String? = null,
    var sectionIndex: Int? = null,
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(PaymentTypeItem::class.java)
    }
}
