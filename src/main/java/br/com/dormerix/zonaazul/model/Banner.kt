package br.com.dormerix.zonaazul.model

/** The content of a confirmation sheet: title, text, the action button's label and a link. */
data class Banner(
    val title: String? = null,
    val text: String? = null,
    val link: String? = null,
    val actionLabel: String? = null
)
