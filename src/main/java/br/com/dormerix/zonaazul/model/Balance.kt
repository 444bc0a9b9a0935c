package br.com.dormerix.zonaazul.model

/** One balance entry shown on the balance screens. */
data class Balance(
    var title: String? = null
)
