package br.com.dormerix.zonaazul.model.dashboard

/**
 * A titled group of cards of the home screen. cardsLayout (e.g. "CAROUSEL", "MOSAIC") and height
 * (e.g. "SMALL", "LARGE") together name the layout the cards are drawn with.
 */
data class Section(
    val title: String? = null,
    val cardsLayout: String? = null,
    val height: String? = null,
    val cards: List<Card>? = null,
    val highlight: Highlight? = null
)
