package br.com.dormerix.zonaazul.model.dashboard

/** What a tap does: type names the kind of action (e.g. a link), value its argument. */
data class Action(
    val type: String? = null,
    val value: String? = null
)
