package br.com.dormerix.zonaazul.model

/** A title with a subtitle. */
data class SimpleText(
    val title: String? = null,
    val subtitle: String? = null
)
