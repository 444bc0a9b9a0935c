package br.com.dormerix.zonaazul.utils

import android.content.Context
import br.com.dormerix.zonaazul.model.Vehicle
import config.TrafficRestrictionData
import java.util.Calendar

/**
 * Whether the selected vehicle is in today's traffic restriction (rodízio) and where the day
 * stands against the restriction periods. With the extra role (PREFS_UTILS
 * ROLE_TRAFFIC_RESTRICTION_EXTRA) the even/odd rotation applies: even plate endings on even
 * DAY_OF_WEEK values, odd ones on odd values. The remote flag "traffic_restriction_suspended"
 * suspends it.
 */
object TrafficRestrictionUtils {

    /**
     * Null when the vehicle has no plate ending in a digit, when today is a weekend or when the
     * plate is not barred today or the last period is over. Otherwise SUSPENDED, or by the time of
     * [now]: TODAY_EARLY before the morning period, TODAY_ACTIVE_EARLY within it, TODAY between
     * the periods, TODAY_ACTIVE within the evening period.
     */
    @JvmStatic
    @JvmOverloads
    fun getStatus(context: Context, vehicle: Vehicle?, now: Calendar = Calendar.getInstance()): String? {
        val ending = vehicle?.registrationPlate?.trim()?.lastOrNull()?.takeIf { it.isDigit() } ?: return null
        val dayOfWeek = now.get(Calendar.DAY_OF_WEEK)
        if (dayOfWeek < Calendar.MONDAY || dayOfWeek > Calendar.FRIDAY) return null

        val extra = ViewUtils.getPreferences(context, ViewUtils.PREFS_UTILS)
            .getBoolean("ROLE_TRAFFIC_RESTRICTION_EXTRA", false)
        val barred = if (extra) {
            (ending - '0') % 2 == dayOfWeek % 2
        } else {
            TrafficRestrictionData.weekDays[dayOfWeek - Calendar.MONDAY]?.plateEndings?.contains(ending.toString()) == true
        }
        if (!barred) return null
        if (ViewUtils.isEnabled("traffic_restriction_suspended")) return "SUSPENDED"

        val minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
        val bounds = getRestrictionHours().map { hour ->
            hour.split(":").let { it[0].toInt() * 60 + it[1].toInt() }
        }
        return when {
            minutes < bounds[0] -> "TODAY_EARLY"
            minutes < bounds[1] -> "TODAY_ACTIVE_EARLY"
            minutes < bounds[2] -> "TODAY"
            minutes < bounds[3] -> "TODAY_ACTIVE"
            else -> null
        }
    }

    /** The restriction periods' start and end times: the remote "traffic_restriction_hours" ("07:00,10:00,17:00,20:00") or the city's. */
    @JvmStatic
    fun getRestrictionHours(): List<String> {
        val remote = ViewUtils.getRemoteString("traffic_restriction_hours")?.split(",")?.map { it.trim() }
        return if (remote != null && remote.size == 4) remote else TrafficRestrictionData.restrictionHours
    }
}
