/*
 * Holds an id, a payment type and a payment method id, all nullable.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

data class MigrateConfirmRequest(
    var id: Long? = null,
    var paymentType: String? = null,
    var paymentMethodId: Long? = null
)
