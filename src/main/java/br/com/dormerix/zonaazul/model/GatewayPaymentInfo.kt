/*
 * Holds a name, a code and a card number, all nullable strings and compared by value.
 */
package br.com.dormerix.zonaazul.model

data class GatewayPaymentInfo(
    var name: String? = null,
    var code: String? = null,
    var cardNumber: String? = null
)
