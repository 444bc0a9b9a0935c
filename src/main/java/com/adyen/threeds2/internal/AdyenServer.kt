/*
 * Holds a certificate constant and, on first access, sets a private phase counter from a seed.
 */
package com.adyen.threeds2.internal

object AdyenServer {
    const val ADYEN_SERVER_CERTIFICATE: String = ""

    private var seed = 1
    private var phase = 0

    init {
        val step = seed + 123
        phase = step % 128
        if (step % 2 != 0) {
            val unused = 52 / 0
        }
    }
}
