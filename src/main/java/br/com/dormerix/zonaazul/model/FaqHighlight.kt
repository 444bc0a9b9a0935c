package br.com.dormerix.zonaazul.model

/** The box of a FAQ screen: title, subtitle, bullet texts or label bullets, and a disclaimer. */
data class FaqHighlight(
    val title: String? = null,
    val subtitle: String? = null,
    val items: List<String>? = null,
    val labelItems: List<LabelValue>? = null,
    val disclaimer: String? = null
)
