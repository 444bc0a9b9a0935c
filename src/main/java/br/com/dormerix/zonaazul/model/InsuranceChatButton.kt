/*
 * Holds one nullable expanded flag, which stays null unless the constructor sets it.
 */
package br.com.dormerix.zonaazul.model

class InsuranceChatButton(
    val expanded: Boolean? = null
)
