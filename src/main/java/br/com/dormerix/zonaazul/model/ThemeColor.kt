package br.com.dormerix.zonaazul.model

/** A colour as hex text for the light and for the dark theme, e.g. ThemeColor("#FEF08A", "#713F12"). */
data class ThemeColor(
    val light: String? = null,
    val dark: String? = null
)
