/*
 * Groups the early-recharge step's options under the title shown above them.
 */
package br.com.dormerix.zonaazul.model

data class TagEarlyRechargeOptions(
    val title: String? = null,
    val options: List<TagEarlyRechargeOption>? = null
)
