package br.com.dormerix.zonaazul.model.dashboard

/** A large block under a section's cards; size "LARGE" draws it taller. */
data class Highlight(
    val size: String? = null,
    val text: String? = null,
    val secondaryText: String? = null,
    val backgroundImage: Image? = null,
    val badge: Badge? = null,
    val button: Button? = null
)
