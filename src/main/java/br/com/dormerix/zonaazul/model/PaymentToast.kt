package br.com.dormerix.zonaazul.model

data class PaymentToast(
    var text: String? = null,
    var callToAction: String? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(PaymentToast::class.java)
    }
}
