package br.com.dormerix.zonaazul.model

/** A label with a value text, e.g. a bullet of a FAQ highlight. */
data class LabelValue(
    val id: Int? = null,
    val label: String? = null,
    val value: String? = null,
    val icon: String? = null
)
