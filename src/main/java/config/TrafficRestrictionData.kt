package config

import br.com.dormerix.zonaazul.model.TrafficRestrictionWeekDay
import com.google.android.gms.maps.model.LatLng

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

    /**
     * The restricted area (the expanded centre inside the ring of the Tietê and Pinheiros
     * riversides, Bandeirantes, Tancredo Neves and Salim Farah Maluf avenues), as a polygon.
     */
    @JvmField
    val area: List<LatLng> = listOf(
        LatLng(-23.5275, -46.7460), LatLng(-23.5150, -46.6290), LatLng(-23.5270, -46.5750),
        LatLng(-23.5790, -46.5690), LatLng(-23.6030, -46.5950), LatLng(-23.6140, -46.6600),
        LatLng(-23.6110, -46.6960), LatLng(-23.5800, -46.7020), LatLng(-23.5480, -46.7350)
    )
}
