package br.com.dormerix.zonaazul.model

/**
 * The taxes table of a fueling receipt, one label and value a row.
 */
data class TaxesDetails(
    val title: String? = null,
    val items: List<LabelValue>? = null
)
