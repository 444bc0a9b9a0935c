package br.com.dormerix.zonaazul.model

/** A notice shown over a screen, with an optional call to action. */
data class PaymentToast(
    var title: String? = null,
    var text: String? = null,
    var callToAction: String? = null,
    var style: String? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(PaymentToast::class.java)
    }
}
