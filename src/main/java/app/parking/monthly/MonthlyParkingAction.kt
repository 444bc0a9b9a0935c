package app.parking.monthly

import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder

/** What the user asked of the monthly order shown on the migration summary ([type] "COPY_CODE"). */
data class MonthlyParkingAction(val type: String, val order: MonthlyParkingOrder?)

/** One line of the migration summary: a title and its value. */
data class DataPayload(val title: String?, val value: String?)
