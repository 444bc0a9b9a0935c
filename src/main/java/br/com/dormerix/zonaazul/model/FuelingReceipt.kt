package br.com.dormerix.zonaazul.model

/**
 * Receipt of a fueling, with its taxes table, a promotion text and the sheet that asks for the
 * odometer.
 */
data class FuelingReceipt(
    val id: Long? = null,
    val taxesDetails: TaxesDetails? = null,
    val promotionText: String? = null,
    val odometerSheet: OdometerSheet? = null
)
