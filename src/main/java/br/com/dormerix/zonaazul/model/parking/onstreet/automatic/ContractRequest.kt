/*
 * Pairs a payment method id with a list of vehicle ids, both nullable.
 */
package br.com.dormerix.zonaazul.model.parking.onstreet.automatic

data class ContractRequest(
    var paymentMethodId: Long? = null,
    var vehicleIds: List<Long>? = null
)
