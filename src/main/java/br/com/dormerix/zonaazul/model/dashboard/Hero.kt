package br.com.dormerix.zonaazul.model.dashboard

/** The block on top of the home screen: a tag, a text, a button and a logo. */
data class Hero(
    val badge: Badge? = null,
    val text: String? = null,
    val button: Button? = null,
    val logo: Image? = null
)
