package br.com.dormerix.zonaazul.model

/** An entry of a service's menu (vehicle taxes, fuel): id names it, type says how url opens. */
data class SubmenuDashboard(
    val id: String? = null,
    val title: String? = null,
    val type: String? = null,
    val url: String? = null
)
