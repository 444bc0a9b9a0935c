package br.com.dormerix.zonaazul.model.form

class InsurerPreCheckout(
    val id: Int? = null,
    private val paymentOptions: List<InsurerPaymentOption>? = null,
    val webPaymentInfo: String? = null
) {

    // A function, not a property: its Kotlin callers call getPaymentOptions().
    fun getPaymentOptions(): List<InsurerPaymentOption>? = paymentOptions
}
