package br.com.dormerix.zonaazul.model

/**
 * Reply to an appeal's creation or status check, with the ways its fee can be paid.
 */
data class FineAppeal(
    val item: FineAppealItem? = null,
    val paymentOptions: List<PaymentOption>? = null
)
