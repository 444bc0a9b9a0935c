/*
 * Holds a terms text and a URL, both nullable.
 */
package br.com.dormerix.zonaazul.model.insurance.assistance

class AssistanceTerms(
    val text: String? = null,
    val url: String? = null
)
