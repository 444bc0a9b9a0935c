package br.com.dormerix.zonaazul.model

/**
 * Home of the fueling service: whether it is unavailable now, the session in progress (sessionId)
 * and an order still waiting for its bank slip or Pix payment.
 */
data class FuelingHome(
    val serviceUnavailable: Boolean? = null,
    val sessionId: Long? = null,
    val pendingOrder: Order? = null
)
