package br.com.dormerix.zonaazul.model

/** An entry of the support center (picked from its list); url is a web address or an in-app link. */
data class SupportCenterItem(
    val id: String? = null,
    val title: String? = null,
    val url: String? = null
) : Comparable<SupportCenterItem>
