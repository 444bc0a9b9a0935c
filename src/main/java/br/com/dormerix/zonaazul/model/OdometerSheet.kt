package br.com.dormerix.zonaazul.model

/**
 * Texts of the sheet that asks for the odometer after a fueling.
 */
data class OdometerSheet(
    val title: String? = null,
    val text: String? = null,
    val actionLabel: String? = null
)
