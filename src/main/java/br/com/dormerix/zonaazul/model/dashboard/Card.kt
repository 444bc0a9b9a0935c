package br.com.dormerix.zonaazul.model.dashboard

import br.com.dormerix.zonaazul.model.ThemeColor

/** One card of a home screen section; a card with a timer shows a countdown instead of its texts. */
data class Card(
    val title: String? = null,
    val titleColor: ThemeColor? = null,
    val titleFontWeight: String? = null,
    val description: String? = null,
    val descriptionColor: ThemeColor? = null,
    val descriptionFontWeight: String? = null,
    val backgroundColor: ThemeColor? = null,
    val icon: Image? = null,
    val badge: Badge? = null,
    val timer: Timer? = null,
    val action: Action? = null
)
