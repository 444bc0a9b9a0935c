package br.com.dormerix.zonaazul.model

data class PaymentTypeItem(
    var type: String? = null,
    var title: String? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(PaymentTypeItem::class.java)
    }
}
