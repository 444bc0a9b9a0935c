/*
 * Holds one nullable contact type string.
 */
package br.com.dormerix.zonaazul.model.insurance.assistance

class HiredAssistanceCategory(
    val contactType: String? = null
)
