package br.com.dormerix.zonaazul.model

/**
 * One weekday of a city's traffic restriction (rodízio) and the plate endings barred on it.
 */
data class TrafficRestrictionWeekDay(
    val weekDay: String? = null,
    val plateEndings: List<String>? = null
)
