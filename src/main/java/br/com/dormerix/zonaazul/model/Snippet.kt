package br.com.dormerix.zonaazul.model

/**
 * A short excerpt shown in a magazine article.
 */
data class Snippet(
    val title: String? = null,
    val text: String? = null
)
