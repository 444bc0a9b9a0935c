package br.com.dormerix.zonaazul.model

/**
 * The fuel products on sale, and an order still waiting for payment.
 */
data class FuelProducts(
    val products: List<Product>? = null,
    val pendingOrder: Order? = null
)
