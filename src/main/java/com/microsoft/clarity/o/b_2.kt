/*
 * Requests the configuration for tag b with a GET to a fixed base URL and takes the body text from
 * k_2.a(c) before checking the status. On 200 it records the body length through a and parses the
 * body into IngestConfigs wrapped in t_2; any other status gives r_2.
 */
package com.microsoft.clarity.o

import android.net.Uri
import com.microsoft.clarity.models.ingest.IngestConfigs
import com.microsoft.clarity.q.k_2
import com.microsoft.clarity.q.r_2
import com.microsoft.clarity.q.t_2
import com.microsoft.clarity.q.u_2

/**
 * Fetches the mobile tag configuration for the tag [b] and records its size through [a].
 */
class b_2(@JvmField val a: f_2, @JvmField val b: String) : () -> u_2 {
    override fun invoke(): u_2 {
        val url = Uri.parse("https://www.clarity.ms/").buildUpon()
            .appendPath("tag").appendPath("mobile").appendPath(this.b).build()
            .toString()
        val c = k_2.a(url, "GET", emptyMap())
        try {
            c.connect()
            val response = k_2.a(c)
            return if (c.responseCode == 200) {
                a.a("Clarity_TagBytes", response.length)
                t_2(IngestConfigs.fromJson(response))
            } else r_2()
        } finally {
            // Runs in finally, so the connection is released even when reading or parsing throws.
            c.disconnect()
        }
    }
}
