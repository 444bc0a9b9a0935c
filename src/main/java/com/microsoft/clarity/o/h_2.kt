package com.microsoft.clarity.o

import com.microsoft.clarity.q.j_2
import com.microsoft.clarity.q.k_2
import com.microsoft.clarity.q.r_2
import com.microsoft.clarity.q.s_2

/**
 * Sends the payload [b] to the URL [a] with a POST request.
 */
class h_2(@JvmField val a: String, @JvmField val b: String) : () -> Any {
    override fun invoke(): Any {
        val connection = k_2.a(a, "POST", emptyMap())
        try {
            k_2.a(connection, false, j_2(b))
            // Returns s_2 when k_2.b passes, otherwise r_2.
            return if (k_2.b(connection)) s_2() else r_2()
        } finally {
            // Runs even when sending throws, so the connection is always released.
            connection.disconnect()
        }
    }
}
