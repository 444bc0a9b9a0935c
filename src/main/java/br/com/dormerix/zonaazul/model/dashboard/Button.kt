package br.com.dormerix.zonaazul.model.dashboard

import br.com.dormerix.zonaazul.model.ThemeColor

/** A button of the hero or of a highlight. */
data class Button(
    val text: String? = null,
    val borderColor: ThemeColor? = null,
    val action: Action? = null
)
