package br.com.dormerix.zonaazul.model

/**
 * Reply to an appeal's creation or status check.
 */
data class FineAppeal(
    val item: FineAppealItem? = null
)
