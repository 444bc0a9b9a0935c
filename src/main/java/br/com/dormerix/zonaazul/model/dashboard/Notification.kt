package br.com.dormerix.zonaazul.model.dashboard

import br.com.dormerix.zonaazul.model.ThemeColor

/** The count bubble of a badge, e.g. Notification("1", white text, red background). */
data class Notification(
    val text: String? = null,
    val textColor: ThemeColor? = null,
    val backgroundColor: ThemeColor? = null
)
