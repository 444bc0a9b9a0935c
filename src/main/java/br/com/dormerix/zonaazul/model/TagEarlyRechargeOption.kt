package br.com.dormerix.zonaazul.model

/**
 * An option of the early-recharge step; nextStep names the step it leads to.
 */
data class TagEarlyRechargeOption(
    val title: String? = null,
    val nextStep: String? = null
)
