package br.com.dormerix.zonaazul.model

import java.util.Date

/**
 * A maintenance review of the vehicle: when it was done, the odometer then and the parts checked.
 */
data class MaintenanceItem(
    val id: Long? = null,
    val date: Date? = null,
    val odometer: Long? = null,
    val items: List<CarPartReview>? = null
)
