package br.com.dormerix.zonaazul.model

/**
 * The vehicle's maintenance history.
 */
data class MaintenanceTimeline(
    val items: List<MaintenanceItem>? = null
)
