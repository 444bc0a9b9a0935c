package br.com.dormerix.zonaazul.model

/**
 * Registers a fueling in the fuel control: the plate, the fuel, the gas station brand and the
 * answers to the fuel questions keyed by their field.
 */
data class FuelControlBody(
    val registrationPlate: String? = null,
    val fuelType: String? = null,
    val gasStationBrandId: Long? = null,
    val answers: Map<String, Any>? = null
)
