package config

import br.com.dormerix.zonaazul.model.TrafficRestrictionWeekDay

/**
 * The city's traffic restriction (rodízio): the plate endings barred from Monday to Friday, and
 * the two daily restriction periods as start and end times.
 */
object TrafficRestrictionData {

    /** Monday (index 0) to Friday (index 4). */
    @JvmField
    val weekDays: List<TrafficRestrictionWeekDay?> = listOf(
        TrafficRestrictionWeekDay("Segunda-feira", listOf("1", "2")),
        TrafficRestrictionWeekDay("Terça-feira", listOf("3", "4")),
        TrafficRestrictionWeekDay("Quarta-feira", listOf("5", "6")),
        TrafficRestrictionWeekDay("Quinta-feira", listOf("7", "8")),
        TrafficRestrictionWeekDay("Sexta-feira", listOf("9", "0"))
    )

    /** Morning start and end, evening start and end ("HH:mm"). */
    @JvmField
    val restrictionHours: List<String> = listOf("07:00", "10:00", "17:00", "20:00")
}
