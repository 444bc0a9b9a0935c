package br.com.dormerix.zonaazul.model

/** The content of a FAQ screen: a title (with markup), a highlight box and the questions. */
data class FaqConfig(
    val title: String? = null,
    val highlight: FaqHighlight? = null,
    val faq: List<Faq> = emptyList()
)
