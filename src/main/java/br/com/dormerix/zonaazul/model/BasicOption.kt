package br.com.dormerix.zonaazul.model


/** An option of a sheet, e.g. BasicOption("MAPS", "Google Maps", ""); icon is a drawable id. */
data class BasicOption(
    val type: String? = null,
    val title: String? = null,
    val description: String? = null,
    val url: String? = null,
    val icon: Int? = null
) : Comparable<BasicOption>
