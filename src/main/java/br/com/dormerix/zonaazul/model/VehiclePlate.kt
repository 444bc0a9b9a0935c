package br.com.dormerix.zonaazul.model

/**
 * A plate listed for a booking; picking one hands it to the booking's plate callback.
 */
data class VehiclePlate(
    val registrationPlate: String? = null
)
