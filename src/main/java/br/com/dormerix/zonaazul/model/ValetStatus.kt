package br.com.dormerix.zonaazul.model

/**
 * The screen the valet flow shows.
 */
enum class ValetStatus {
    REQUEST_VEHICLE_SCREEN
}
