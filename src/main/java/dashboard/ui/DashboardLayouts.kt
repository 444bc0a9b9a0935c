package dashboard.ui

import androidx.compose.ui.text.font.FontWeight

/**
 * The ways a home screen section lays out its cards: a section's cardsLayout, with "_" and its
 * height for the carousels ("CAROUSEL_SMALL"), names one.
 */
enum class ExecutorHolder(val layoutName: String) {
    MOSAIC("MOSAIC"),
    CAROUSEL_SMALL("CAROUSEL"),
    CAROUSEL_LARGE("CAROUSEL"),
}

/** The font weight the server names for a card's text ("BOLD", "SEMIBOLD", …); normal otherwise. */
fun fontWeightOf(name: String?): FontWeight = when (name?.uppercase()) {
    "LIGHT" -> FontWeight.Light
    "MEDIUM" -> FontWeight.Medium
    "SEMIBOLD", "SEMI_BOLD" -> FontWeight.SemiBold
    "BOLD" -> FontWeight.Bold
    "EXTRABOLD", "EXTRA_BOLD" -> FontWeight.ExtraBold
    else -> FontWeight.Normal
}
