package br.com.dormerix.zonaazul.model

/**
 * What the vehicle debits screen shows for one kind of debit (type, e.g. "IPVA" or "LICENSING"):
 * the totals of the debits found, the order paying them, or the error that stopped the lookup.
 *
 * status sums it up: the error code when the lookup failed (e.g. "NO_RENAVAM"), "OK" when the
 * debits can be paid now, "SOON" when they can't be paid yet (out of season or payment disabled),
 * and null while the vehicles are still being fetched.
 */
class VehicleDebitStatus(
    val type: String? = null,
    val vehicle: Vehicle? = null,
    val debitsCount: Int = 0,
    val total: Float? = null,
    val subtotal: Float? = null,
    val totalDisplay: String? = null,
    val transactionCost: Float? = null,
    val serviceFee: Float? = null,
    order: TaxDebitOrder? = null,
    val footer: String? = null,
    val paymentEnabled: Boolean = true,
    val fetchingVehicles: Boolean = false,
    val errorCode: String? = null,
    val successMessage: VehicleTaxesCheckout.SuccessMessage? = null,
    val errorTitle: String? = null,
    val errorFooterText: String? = null,
    val errorActionText: String? = null,
    val isOffSeason: Boolean? = null,
    val isForce: Boolean = false
) {
    var taxDebitOrder: TaxDebitOrder? = order

    val isPaymentEnabled: Boolean
        get() = paymentEnabled

    val status: String?
        get() = when {
            fetchingVehicles -> null
            errorCode != null -> errorCode
            paymentEnabled && isOffSeason != true -> "OK"
            else -> "SOON"
        }
}
