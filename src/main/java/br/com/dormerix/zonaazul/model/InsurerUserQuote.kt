/*
 * Three nullable texts, a title, a description and a sub-description, set at construction.
 */
package br.com.dormerix.zonaazul.model

class InsurerUserQuote(
    val title: String? = null,
    val description: String? = null,
    val subDescription: String? = null
)
