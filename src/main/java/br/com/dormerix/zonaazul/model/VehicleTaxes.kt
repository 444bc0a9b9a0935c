package br.com.dormerix.zonaazul.model

/**
 * One item of a vehicle's tax checkout (an IPVA installment, the licensing fee, the CRLV
 * document...). itemType names the kind ("CRLV"); style the sentiment its amount is shown with.
 * A toggle item (valueType "toggle") sends its action as an answer when it is switched.
 */
data class VehicleTaxes(
    var id: Long? = null,
    var title: String? = null,
    var description: String? = null,
    var itemType: String? = null,
    var style: String? = null,
    var amount: Float? = null,
    var total: Float? = null,
    var totalDisplay: String? = null,
    var action: String? = null,
    var valueType: String? = null,
    var selectedValue: Boolean? = null,
    var footerPaymentText: String? = null,
    var paymentOptions: List<PaymentOption>? = null
) : JsonParcelable {
    /** When the item falls due: "SOON" for one that is not due yet (shown as a status, not paid). */
    var dueStatus: String? = null

    companion object {
        @JvmField
        val CREATOR = jsonCreator(VehicleTaxes::class.java)
    }
}
