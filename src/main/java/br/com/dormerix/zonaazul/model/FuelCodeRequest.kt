package br.com.dormerix.zonaazul.model

/**
 * Starts a fueling session with the code shown on the pump.
 */
data class FuelCodeRequest(
    val code: String? = null,
    val registrationPlate: String? = null
)
