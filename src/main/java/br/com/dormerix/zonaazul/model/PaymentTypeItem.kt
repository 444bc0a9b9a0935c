package br.com.dormerix.zonaazul.model

data class PaymentTypeItem(
    var type: String? = null,
    var title: String? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<PaymentTypeItem>()
    }
}
