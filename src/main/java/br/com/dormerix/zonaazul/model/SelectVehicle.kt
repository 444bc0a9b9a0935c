package br.com.dormerix.zonaazul.model

/**
 * The vehicles the user can pick for automatic activation.
 */
data class SelectVehicle(
    val title: String? = null,
    val vehicles: List<Vehicle>? = null
)
