package br.com.dormerix.zonaazul.model

/**
 * Reply to a tag checkout: the order's id and category, used to poll it, and its status
 * ("PROCESSING", "AUTH_FINGERPRINT", "AUTH_CHALLENGE", "PAYMENT_APPROVED", ...).
 */
data class TagOrderFinish(
    val id: Long? = null,
    val category: String? = null,
    val status: String? = null
)
