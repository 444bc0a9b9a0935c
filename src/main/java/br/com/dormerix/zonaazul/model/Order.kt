package br.com.dormerix.zonaazul.model

/** An order of any product (credits, debts, fuel, booking...) as the server returns it, and as a pending order travels between screens. */
data class Order(
    var id: Long? = null,
    var status: String? = null,
    var category: String? = null,
    var title: String? = null,
    var message: String? = null,
    var total: Float? = null,
    var paymentType: String? = null,
    var paymentMethod: PaymentMethod? = null,
    var qrCode: String? = null,
    var remainingTime: Long? = null,
    var npsReview: Boolean? = null,
    var showBrandAmbassador: Boolean? = null,
    var documentNumber: String? = null,
    var paymentUrl: String? = null,
    var dueDate: String? = null,
    var externalReference: String? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<Order>()
    }
}
