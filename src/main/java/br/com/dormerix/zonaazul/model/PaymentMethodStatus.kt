package br.com.dormerix.zonaazul.model

/** What a payment method needs before it pays: a new card (with the message telling so) or its security code. */
data class PaymentMethodStatus(
    var cardReplaceNeeded: Boolean = false,
    var cardReplaceMessage: Message? = null,
    var securityCodeRequired: Boolean = false,
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(PaymentMethodStatus::class.java)
    }
}
