package br.com.dormerix.zonaazul.model

/** A payment type offered for a product. */
class PaymentTypeItem : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(PaymentTypeItem::class.java)
    }
}
