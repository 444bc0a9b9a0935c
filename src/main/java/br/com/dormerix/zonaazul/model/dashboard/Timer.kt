package br.com.dormerix.zonaazul.model.dashboard

import java.util.Date

/** The countdown of a card: from startDate to endDate; endTime is the end in epoch milliseconds. */
data class Timer(
    val startDate: Date? = null,
    val endDate: Date? = null,
    val endTime: Long? = null
)
