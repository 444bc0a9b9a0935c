package br.com.dormerix.zonaazul.model

data class BusinessCard(
    var lat: Double? = null,
    var lng: Double? = null,
    var provider: String? = null,
    var enabled: Boolean = false,
    var electricRecharging: Boolean? = null
)
