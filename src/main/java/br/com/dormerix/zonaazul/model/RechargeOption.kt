/*
 * Holds one nullable Float value; data class equality compares only that value.
 */
package br.com.dormerix.zonaazul.model

data class RechargeOption(
    var value: Float? = null
)
