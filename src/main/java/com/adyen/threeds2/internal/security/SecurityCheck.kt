package com.adyen.threeds2.internal.security

import android.content.Context
import com.adyen.threeds2.internal.Warning
import com.adyen.threeds2.internal.util.StringObfuscator

abstract class SecurityCheck {

    fun generateWarning(context: Context): Warning? {
        // Equals flowStep + 27; on an even value shouldWarn still runs, so its side effects happen
        // before the exception.
        val i = flowStep + 27
        flowState = i % 128
        if (i % 2 == 0) {
            shouldWarn(context)
            throw NullPointerException()
        }
        if (shouldWarn(context)) {
            val warning = Warning(id, message, severity)
            val step = flowStep
            val i1 = step xor 0x75
            val i2 = ((step and 0x75) or i1) shl 1
            val i3 = -i1
            // The doubled or plus the negated xor reduces to flowStep + 117.
            flowState = ((i2 and i3) + (i2 or i3)) % 128
            return warning
        }
        val step = flowStep
        val i1 = (step xor 0xe) + ((step and 0xe) shl 1)
        // inv() of i1 plus twice i1 equals i1 - 1, so this stores flowStep + 13.
        flowState = (i1.inv() + (i1 shl 1)) % 128
        return null
    }

    abstract fun shouldWarn(context: Context): Boolean

    val id: String
        get() {
            val state = flowState
            flowStep = ((state xor 0x3f) + ((state and 0x3f) shl 1)) % 128
            val s = callDeobfuscate(
                arrayOf<Any?>(obfuscatedId), -392906034, 392906034,
                System.currentTimeMillis().toInt()
            ) as String
            val i = flowState + 27
            flowStep = i % 128
            // The string has already been computed, so an odd value throws after the work is done.
            if (i % 2 != 0) {
                throw NullPointerException()
            }
            return s
        }

    val message: String
        get() {
            val state = flowState
            // Equals flowState + 49; on an odd value the message is still computed, then discarded
            // by the throw.
            val i = ((state or 0x31) shl 1) - (state xor 0x31)
            flowStep = i % 128
            if (i % 2 != 0) {
                callDeobfuscate(
                    arrayOf<Any?>(obfuscatedMessage), -392906034, 392906034,
                    System.currentTimeMillis().toInt()
                ) as String
                throw NullPointerException()
            }
            return callDeobfuscate(
                arrayOf<Any?>(obfuscatedMessage), -392906034, 392906034,
                System.currentTimeMillis().toInt()
            ) as String
        }

    abstract val severity: com.adyen.threeds2.Warning.Severity

    abstract val obfuscatedId: String

    abstract val obfuscatedMessage: String

    companion object {
        init {
            System.loadLibrary("cfb344")
        }

        // Control-flow counters; their parity selects which branch runs.
        private var flowStep = 0
        private var flowState = 1

        @JvmStatic
        fun callDeobfuscate(args: Array<Any?>, code: Int, negCode: Int, timestamp: Int): Any? {
            // Only args is used; code, negCode and timestamp are ignored.
            return deobfuscateArgs(args)
        }

        private fun deobfuscateArgs(args: Array<Any?>): Any {
            val s = args[0] as String
            // flowStep is read but not written here, so calls made with no other member running in
            // between give the same parity.
            val i = flowStep + 1
            flowState = i % 128
            val parity = i % 2
            // The call runs before the parity test, so an even value throws only after it returns.
            val result: String = StringObfuscator.deobfuscate(s)
            if (parity == 0) {
                throw NullPointerException()
            }
            return result
        }

        private fun deobfuscate(value: String): String {
            return callDeobfuscate(
                arrayOf<Any?>(value), -392906034, 392906034,
                System.currentTimeMillis().toInt()
            ) as String
        }

        @JvmStatic
        external fun w(p0: Any?, p1: Int, p2: Any?, p3: Any?): Int
    }

}
