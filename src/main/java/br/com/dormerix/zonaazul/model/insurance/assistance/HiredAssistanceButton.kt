/*
 * Holds one nullable URL for a button.
 */
package br.com.dormerix.zonaazul.model.insurance.assistance

class HiredAssistanceButton(
    val url: String? = null
)
