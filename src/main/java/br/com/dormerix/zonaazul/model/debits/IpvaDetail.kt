/*
 * Carries only an order id, kept as a nullable string.
 */
package br.com.dormerix.zonaazul.model.debits

class IpvaDetail(
    val orderId: String? = null
)
