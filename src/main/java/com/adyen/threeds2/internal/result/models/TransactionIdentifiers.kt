/*
 * Holds up to four transaction identifiers, each wrapped in a DestroyableString when supplied, and
 * exposes them through getters, a copy method and a destroy method that calls destroy on each
 * wrapper present. Every member also advances two counters kept in the companion object, flowState
 * and flowStep, with bitwise sums taken modulo 128, and the parity of an intermediate sum decides
 * whether the member continues or throws. Because the counters are shared by all instances, the
 * sequence of earlier calls on any instance decides which branch a later call takes.
 */
package com.adyen.threeds2.internal.result.models

import com.adyen.threeds2.internal.util.DestroyableString
import unnamed.BitMath

class TransactionIdentifiers(
    sdkTransactionId: String? = null,
    serverTransactionId: String? = null,
    acsTransactionId: String? = null,
    acsReferenceNumber: String? = null,
) {
    /**
     * A null argument stays null instead of being wrapped, which is how each getter later knows to
     * return null.
     */
    private val sdkId = sdkTransactionId?.let { DestroyableString(it) }
    private val serverId = serverTransactionId?.let { DestroyableString(it) }
    private val acsId = acsTransactionId?.let { DestroyableString(it) }
    private val acsRefId = acsReferenceNumber?.let { DestroyableString(it) }

    fun copy(): TransactionIdentifiers {
        // Inside a member function these names resolve to the property getters, not the
        // constructor parameters, so building the copy runs all four getters, each of which moves
        // the counters and may throw; the copy gets its own new wrapper objects.
        val identifiers = TransactionIdentifiers(
            sdkTransactionId, serverTransactionId,
            acsTransactionId, acsReferenceNumber
        )
        val state = flowState
        // The pattern ((a or b) shl 1) - (a xor b) equals a + b, so this is (flowState + 109) %
        // 128; from the initial flowState of 1 it gives 110.
        flowStep = (((state or 0x6d) shl 1) - (state xor 0x6d)) % 128
        return identifiers
    }

    fun destroy() {
        val step = flowStep
        val i = step and 0x59
        // The two terms add to step + 89; from flowStep 0 this is 89, which is odd, so the method
        // continues with flowState 89.
        val i1 = i + ((step xor 0x59) or i)
        val i2 = i1 % 128
        flowState = i2
        if (i1 % 2 == 0) {
            throw NullPointerException()
        }
        val sdk = sdkId
        if (sdk != null) {
            // Equals i2 + 69; an odd sum destroys the wrapper and then throws, an even one
            // destroys it and goes on, e.g. 89 + 69 = 158 sets flowStep to 30.
            val i3 = ((i2 or 0x45) shl 1) - (i2 xor 0x45)
            flowStep = i3 % 128
            if (i3 % 2 != 0) {
                sdk.destroy()
                throw ArithmeticException("/ by zero")
            } else {
                sdk.destroy()
            }
        } else {
            flowStep = (((i2 or 0x33) shl 1) - (i2 xor 0x33)) % 128
        }
        val server = serverId
        if (server != null) {
            val state = flowState
            val i3 = state and 0x4f
            val i4 = (state or 0x4f) and i3.inv()
            val i5 = -(-(i3 shl 1))
            // i4 and i5 are the xor and doubled and of state with 0x4f, so i6 is state + 79.
            val i6 = (i4 and i5) + (i4 or i5)
            flowStep = i6 % 128
            if (i6 % 2 != 0) {
                server.destroy()
                throw NullPointerException()
            }
            server.destroy()
            flowStep = (flowState + 43) % 128
        } else {
            val step1 = flowStep
            val i3 = step1 and 0x39
            val i4 = ((step1 xor 0x39) or i3) shl 1
            val i5 = -((step1 or 0x39) and i3.inv())
            // The shifted or plus the negated xor reduces to flowStep + 57.
            flowState = ((i4 and i5) + (i5 or i4)) % 128
        }
        val acs = acsId
        if (acs != null) {
            val step1 = flowStep
            flowState = (((step1 and 0x1d.inv()) or (step1.inv() and 0x1d)) +
                    ((step1 and 0x1d) shl 1)) % 128
            acs.destroy()
            val step2 = flowStep
            val i3 = step2 or 0x35
            flowState = BitMath.subtractMod(i3 shl 1, (-((step2 and 0x35).inv() and i3)).inv(), 1, 128)
        } else {
            val state = flowState
            val i3 = state and 0x5f
            val i4 = (state xor 0x5f) or i3
            // Adds the and and the or of state with 0x5f, which is state + 95.
            flowStep = ((i3 xor i4) + ((i4 and i3) shl 1)) % 128
        }
        val acsRef = acsRefId
        if (acsRef != null) {
            val step1 = flowStep
            // Equals flowStep + 39; this wrapper is destroyed on both branches, but an even sum
            // throws right after.
            val i3 = (step1 xor 0x27) + ((step1 and 0x27) shl 1)
            flowState = i3 % 128
            if (i3 % 2 == 0) {
                acsRef.destroy()
                throw ArithmeticException("/ by zero")
            } else {
                acsRef.destroy()
            }
            val step2 = flowStep
            val i4 = (step2 and 0x37.inv()) or (step2.inv() and 0x37)
            val i5 = -(-((step2 and 0x37) shl 1))
            // i4 and i5 are the xor and doubled and of flowStep with 0x37, so this stores flowStep
            // + 55, and the early return skips the closing parity check.
            flowState = (((i4 or i5) shl 1) - (i5 xor i4)) % 128
            return
        }
        // Reached only when no reference-number wrapper exists; an even sum throws after the other
        // wrappers have been handled.
        val i3 = flowStep + 121
        flowState = i3 % 128
        if (i3 % 2 == 0) {
            throw NullPointerException()
        }
    }

    val acsReferenceNumber: String?
        get() {
            val step = flowStep
            // An even sum throws before any field is read; from flowStep 0 the sum is 79, odd, so
            // the read proceeds.
            val i = step + 79
            flowState = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            val acsRef = acsRefId
            if (acsRef != null) {
                val i1 = (step and 0x4f.inv()) or (step.inv() and 0x4f)
                val i2 = (step and 0x4f) shl 1
                // Rebuilds step + 79, the same value stored a few lines above.
                flowState = ((i1 xor i2) + ((i2 and i1) shl 1)) % 128
                val value = acsRef.value
                val state = flowState
                val i3 = (state xor 0x35) + ((state and 0x35) shl 1)
                flowStep = i3 % 128
                if (i3 % 2 != 0) {
                    throw NullPointerException()
                }
                return value
            }
            flowState = (((step or 0x51) shl 1) - (step xor 0x51)) % 128
            return null
        }

    val acsTransactionId: String?
        get() {
            val step = flowStep
            // Equals flowStep + 117; an even result throws before the field is read.
            val i = (step xor 0x75) + ((step and 0x75) shl 1)
            val i1 = i % 128
            flowState = i1
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            val acs = acsId
            if (acs != null) {
                flowStep = ((i1 xor 0x65) + ((i1 and 0x65) shl 1)) % 128
                val value = acs.value
                val step1 = flowStep
                // Since inv() of x is -x - 1, subtracting it and 1 leaves the xor plus the doubled
                // and, i.e. flowStep + 109.
                val i2 = ((step1 and 0x6d.inv()) or (step1.inv() and 0x6d)) -
                        (-(-((step1 and 0x6d) shl 1))).inv() - 1
                flowState = i2 % 128
                if (i2 % 2 == 0) {
                    throw NullPointerException()
                }
                return value
            }
            flowStep = (i1 + 51) % 128
            return null
        }

    val sdkTransactionId: String?
        get() {
            val state = flowState
            val i = state and 0x2f
            val i1 = (state xor 0x2f) or i
            // Unlike the other getters this one starts from flowState; the result is flowState +
            // 47, and an odd value throws.
            val i2 = (i xor i1) + ((i and i1) shl 1)
            val i3 = i2 % 128
            flowStep = i3
            if (i2 % 2 != 0) {
                throw NullPointerException()
            }
            val sdk = sdkId
            if (sdk != null) {
                // The value is read before this parity test, so an even sum discards it and
                // throws.
                val i4 = i3 + 55
                flowState = i4 % 128
                val value = sdk.value
                if (i4 % 2 == 0) {
                    throw ArithmeticException("/ by zero")
                }
                val step = flowStep
                flowState = (((step or 0x2d) shl 1) - (step xor 0x2d)) % 128
                return value
            }
            val i4 = state and 0x23
            // Uses the flowState captured on entry, giving state + 35.
            val i5 = i4 + ((state xor 0x23) or i4)
            flowStep = i5 % 128
            if (i5 % 2 != 0) {
                throw NullPointerException()
            }
            return null
        }

    val serverTransactionId: String?
        get() {
            val state = flowState
            val i = ((state xor 0x3d) or (state and 0x3d)) shl 1
            val i1 = -((state and 0x3d.inv()) or (state.inv() and 0x3d))
            // Reduces to flowState + 61; this getter has no parity check on the path where a value
            // exists.
            val i2 = ((i and i1) + (i or i1)) % 128
            flowStep = i2
            val server = serverId
            if (server != null) {
                val i3 = i2 and 0x39
                val i4 = ((i2 xor 0x39) or i3) shl 1
                val i5 = -(i3.inv() and (i2 or 0x39))
                flowState = ((i4 and i5) + (i4 or i5)) % 128
                val value = server.value
                val state1 = flowState
                val i6 = state1 and 0x17
                val i7 = -(-(state1 or 0x17))
                flowStep = ((i6 xor i7) + ((i7 and i6) shl 1)) % 128
                return value
            }
            val i3 = state and 0x13
            val i4 = (state xor 0x13) or i3
            val i5 = (i3 xor i4) + ((i4 and i3) shl 1)
            flowStep = i5 % 128
            if (i5 % 2 != 0) {
                throw NullPointerException()
            }
            return null
        }

    companion object {
        // Control-flow counters; their parity selects which branch runs.
        private var flowState = 1
        private var flowStep = 0
    }

}
