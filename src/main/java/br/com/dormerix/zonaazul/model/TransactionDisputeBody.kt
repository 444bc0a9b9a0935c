package br.com.dormerix.zonaazul.model

/**
 * Disputes a tag transaction: the reason's key, the user's description and the key of the uploaded proof.
 */
data class TransactionDisputeBody(
    val transactionId: String? = null,
    val reason: String? = null,
    val description: String? = null,
    val attachmentKey: String? = null
)
