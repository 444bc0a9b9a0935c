package br.com.dormerix.zonaazul.model

/**
 * One page of the vehicle's fuel control.
 */
data class FuelControlDashboard(
    val items: List<Fueling>? = null,
    val totalPages: Int? = null
)
