/*
 * Carries only a nullable numeric id, which is set through the constructor.
 */
package br.com.dormerix.zonaazul.model

class InsurerDashboardQuote(
    val id: Long? = null
)
