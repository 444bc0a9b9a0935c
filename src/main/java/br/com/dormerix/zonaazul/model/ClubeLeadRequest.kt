/*
 * Carries one optional source string, which stays null unless it is passed in.
 */
package br.com.dormerix.zonaazul.model

class ClubeLeadRequest(
    val source: String? = null
)
