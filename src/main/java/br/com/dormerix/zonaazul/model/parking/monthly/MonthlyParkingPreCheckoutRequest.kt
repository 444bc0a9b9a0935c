/*
 * Gathers the choices for a monthly plan purchase as nullable fields that default to null: garage,
 * plan, vehicles, address, billing day, discounts, totals and payment method. remainingDays and
 * each discount reuse BillingValue.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

data class MonthlyParkingPreCheckoutRequest(
    var garageId: Long? = null,
    var planId: Long? = null,
    var remainingDays: BillingValue? = null,
    var nextMonthValue: Float? = null,
    var discounts: List<BillingValue>? = null,
    var vehicles: List<MonthlyParkingVehicle>? = null,
    var address: Address? = null,
    var billingDay: Long? = null,
    var total: Float? = null,
    var paymentMethodId: Long? = null,
    var preferredWallet: String? = null,
    var firstBilling: Boolean? = null,
    var protocol: String? = null,
    var municipalTaxNumber: String? = null
)
