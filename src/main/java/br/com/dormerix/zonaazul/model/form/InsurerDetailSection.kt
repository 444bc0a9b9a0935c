/*
 * A section with a type string and a URL, both nullable.
 */
package br.com.dormerix.zonaazul.model.form

class InsurerDetailSection(
    val type: String? = null,
    val url: String? = null
)
