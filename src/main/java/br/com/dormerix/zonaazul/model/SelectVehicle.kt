package br.com.dormerix.zonaazul.model

import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoSheet

/**
 * The vehicles the user can pick for automatic activation, and the notice shown when a vehicle
 * cannot be picked.
 */
data class SelectVehicle(
    val title: String? = null,
    val vehicles: List<Vehicle>? = null,
    val canSelectDisclaimer: ActivationAutoSheet? = null
)
