package br.com.dormerix.zonaazul.model

/**
 * Header of the vehicle taxes list: the reference date label and whether the debits flow shows it.
 */
data class TaxRequestDate(
    val date: String? = null,
    val debitsFlow: Boolean = false
)
