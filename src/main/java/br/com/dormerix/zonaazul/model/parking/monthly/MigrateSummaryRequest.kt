/*
 * Body asking for a migration summary: garage, plan and its value, discounts, vehicles, billing
 * address and day, total, protocol and municipal tax number.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

data class MigrateSummaryRequest(
    var garageId: Long? = null,
    var planId: Long? = null,
    var planValue: Float? = null,
    var discounts: List<BillingValue>? = null,
    var vehicles: List<MonthlyParkingVehicle>? = null,
    var address: Address? = null,
    var billingDay: Int? = null,
    var total: Float? = null,
    var protocol: String? = null,
    var municipalTaxNumber: String? = null
)
