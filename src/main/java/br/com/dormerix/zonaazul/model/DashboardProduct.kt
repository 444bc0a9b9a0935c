package br.com.dormerix.zonaazul.model

/** A product of the products menu, e.g. id "ZONA_AZUL", "FUEL", "BALANCE" or "TAG". */
data class DashboardProduct(
    val id: String? = null,
    val title: String? = null
)
