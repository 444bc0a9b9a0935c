/*
 * Holds a single nullable footer text.
 */
package br.com.dormerix.zonaazul.model.insurance.assistance

class AssistanceFooter(
    val text: String? = null
)
