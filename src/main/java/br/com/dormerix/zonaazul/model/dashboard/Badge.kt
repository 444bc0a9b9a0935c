package br.com.dormerix.zonaazul.model.dashboard

import br.com.dormerix.zonaazul.model.ThemeColor

/** A coloured tag, optionally with a notification count bubble. */
data class Badge(
    val text: String? = null,
    val backgroundColor: ThemeColor? = null,
    val textColor: ThemeColor? = null,
    val notification: Notification? = null
)
