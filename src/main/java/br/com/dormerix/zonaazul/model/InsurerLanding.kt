/*
 * Holds optional insurer landing content: pages, three button titles, texts and a string-keyed
 * image map, each defaulting to null.
 */
package br.com.dormerix.zonaazul.model

class InsurerLanding(
    val pages: List<String>? = null,
    val quotationButtonTitle: String? = null,
    val continueQuotationButtonTitle: String? = null,
    val hasInsuranceButtonTitle: String? = null,
    val texts: List<String>? = null,
    val image: Map<String, String>? = null
)
