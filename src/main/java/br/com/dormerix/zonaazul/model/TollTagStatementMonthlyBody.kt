package br.com.dormerix.zonaazul.model

/**
 * Asks for one month's tag statement (month 1 to 12) to be e-mailed.
 */
data class TollTagStatementMonthlyBody(
    val month: Int? = null,
    val year: Int? = null,
    val registrationPlate: String? = null,
    val email: String? = null
)
