/*
 * Holds a nullable id and status, both mutable and unset by default.
 */
package br.com.dormerix.zonaazul.model

class ParkingOrder(
    var id: Long? = null,
    var status: String? = null
)
