package br.com.dormerix.zonaazul.model

/**
 * One page of the tag statement; null dates and plate leave that filter out.
 */
data class TollTagStatementBody(
    val page: Int? = null,
    val size: Int? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val registrationPlate: String? = null
)
