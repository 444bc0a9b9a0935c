package com.microsoft.clarity.o

import com.microsoft.clarity.models.telemetry.ErrorReport
import com.microsoft.clarity.q.j_2
import com.microsoft.clarity.q.k_2
import com.microsoft.clarity.q.r_2
import com.microsoft.clarity.q.s_2

/**
 * Sends an error report as JSON to the URL held by [a] with a POST request.
 */
class g_2(@JvmField val a: i_2, @JvmField val b: ErrorReport) : () -> Any {
    override fun invoke(): Any {
        val connection = k_2.a(a.a, "POST", emptyMap())
        try {
            val jsonData = b.toJson()
            k_2.a(connection, false, j_2(jsonData))
            // The result depends only on k_2.b: s_2 when it passes, otherwise r_2.
            return if (k_2.b(connection)) s_2() else r_2()
        } finally {
            // Runs even when serializing or sending throws, so the connection is always released.
            connection.disconnect()
        }
    }
}
