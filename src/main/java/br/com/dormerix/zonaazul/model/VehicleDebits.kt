package br.com.dormerix.zonaazul.model

/**
 * The debits (fines) found for a vehicle.
 */
data class VehicleDebits(
    val debits: List<TaxDebitInfo>? = null
)
