package br.com.dormerix.zonaazul.model

/**
 * Asks for a fine appeal for a plate, with the form answers keyed by question.
 */
data class FineAppealBody(
    val registrationPlate: String? = null,
    val answers: Map<String, String>? = null
)
