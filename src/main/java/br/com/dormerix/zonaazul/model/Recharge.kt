/*
 * Carries one nullable Float amount; equal amounts give equal instances.
 */
package br.com.dormerix.zonaazul.model

data class Recharge(
    var amount: Float? = null
)
