package br.com.dormerix.zonaazul.model.dashboard

import br.com.dormerix.zonaazul.model.ThemeColor

/**
 * An image for the light and for the dark theme, each a map from screen density key to URL;
 * tint, when set, recolours it.
 */
data class Image(
    val light: Map<String, String>? = null,
    val dark: Map<String, String>? = null,
    val tint: ThemeColor? = null
)
