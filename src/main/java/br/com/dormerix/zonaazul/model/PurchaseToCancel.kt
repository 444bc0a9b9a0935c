/*
 * Pairs a description text with a Message; both default to null.
 */
package br.com.dormerix.zonaazul.model

data class PurchaseToCancel(
    var description: String? = null,
    var message: Message? = null
)
