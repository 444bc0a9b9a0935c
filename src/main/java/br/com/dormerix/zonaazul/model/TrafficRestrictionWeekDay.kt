package br.com.dormerix.zonaazul.model

/**
 * One weekday of a city's traffic restriction (rodízio) and the plate endings barred on it.
 */
data class TrafficRestrictionWeekDay(
    val weekDay: String? = null,
    val plateEndings: List<String>? = null
) : java.io.Serializable {
    /** The barred plate endings as the home card shows them: "1 e 2". */
    val finalPlate: String?
        get() = plateEndings?.joinToString(" e ")
}
