/*
 * A payment option that can nest further options in suboptions, forming a tree.
 */
package br.com.dormerix.zonaazul.model.form

class InsurerPaymentOption(
    val type: String? = null,
    val title: String? = null,
    val suboptions: List<InsurerPaymentOption>? = null,
    val webPaymentInfo: String? = null
)
