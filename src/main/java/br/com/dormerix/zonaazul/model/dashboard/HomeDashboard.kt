package br.com.dormerix.zonaazul.model.dashboard

/** The home screen's content: a hero block on top, then the sections of cards. */
data class HomeDashboard(
    val hero: Hero? = null,
    val sections: List<Section>? = null
)
