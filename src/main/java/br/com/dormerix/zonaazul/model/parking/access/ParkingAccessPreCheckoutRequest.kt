/*
 * Body asking for a parking access pre-checkout: vehicle category, preferred payment method or
 * wallet, and vehicle.
 */
package br.com.dormerix.zonaazul.model.parking.access

data class ParkingAccessPreCheckoutRequest(
    var vehicleCategoryId: Int? = null,
    var preferredPaymentMethodId: Long? = null,
    var preferredWallet: String? = null,
    var vehicle: String? = null
)
