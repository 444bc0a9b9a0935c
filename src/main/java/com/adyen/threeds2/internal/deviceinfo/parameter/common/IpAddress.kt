/*
 * Reports the first routable IPv4 or IPv6 address found on the device's network interfaces, but
 * only after two permissions, whose names are decoded at call time, are both granted.
 * getLocalIpAddress walks every interface and each of its addresses, drops loopback and link-local
 * ones through isRoutable, keeps Inet4Address and Inet6Address through isIpv4OrIpv6, and returns
 * the text form of the first match. The companion's decode uses a KeyedCursor carrying the given
 * key, passes each character through SecurityCheckerImpl.transformChar, combines it with seed and
 * truncates the result to a char. All methods share the companion's sequence and lastSeq counters,
 * which are updated modulo 128.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.app.Application
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration

import decoding.cursor.KeyedCursor
import decoding.cursor.KeyedCursors

import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.security.checker.SecurityCheckerImpl

import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Enumeration

/**
 * Represents the IP address of the device - IPv4 or IPv6
 */
internal class IpAddress(
    application: Application,
    private val permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : DeviceParameter() {

    /**
     * The permission failure comes first, so the network interfaces are never enumerated without
     * both permissions.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
            val step = sequence + 87
            lastSeq = step % 128
            if (step % 2 != 0) {
                hasNetworkPermission()
                throw NullPointerException()
            }
            if (!hasNetworkPermission()) {
                return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
            }
            // A SocketException from enumerating interfaces is not caught here and reaches the
            // caller.
            val ipAddress = getLocalIpAddress()
            if (ipAddress != null) {
                return DeviceParameterResult.Success.StringValue(ipAddress)
            }
            // Returned when no interface has a routable IPv4 or IPv6 address, including when there
            // are no interfaces.
            val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            lastSeq = (sequence + 27) % 128
            return failure
        }

    // Both permissions have to be granted
    private fun hasNetworkPermission(): Boolean {
        val checker = permissionChecker
        val firstOffset = 59149 - TextUtils.getOffsetAfter("", 0)
        val firstPermission = arrayOfNulls<Any>(1)
        decode("", firstOffset, firstPermission)
        // The second permission is decoded and checked only when the first is granted; the checker
        // is given the interned decoded name.
        if (checker.checkPermission((firstPermission[0] as String).intern())) {
            val step = lastSeq + 83
            sequence = step % 128
            if (step % 2 == 0) {
                val secondChecker = permissionChecker
                // MeasureSpec.getMode keeps only the top two bits, which are 0 for the value 1, so
                // secondOffset is 39239; the other branch, with 0, gives the same 39239.
                val secondOffset = 39239 - View.MeasureSpec.getMode(1)
                val secondPermission = arrayOfNulls<Any>(1)
                decode("", secondOffset, secondPermission)
                if (secondChecker.checkPermission((secondPermission[0] as String).intern())) {
                    lastSeq = (sequence + 43) % 128
                    return true
                }
            } else {
                val secondChecker = permissionChecker
                val secondOffset = 39239 - View.MeasureSpec.getMode(0)
                val secondPermission = arrayOfNulls<Any>(1)
                decode("", secondOffset, secondPermission)
                if (secondChecker.checkPermission((secondPermission[0] as String).intern())) {
                    lastSeq = (sequence + 43) % 128
                    return true
                }
            }
        }
        // Reached when either permission is denied.
        val step = lastSeq + 57
        sequence = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return false
    }

    /**
     * @throws SocketException if an I/O error occurs.
     */
    private fun getLocalIpAddress(): String? {
        sequence = (lastSeq + 119) % 128
        val interfaces: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
        lastSeq = (sequence + 123) % 128
        while (interfaces.hasMoreElements()) {
            val addresses: Enumeration<InetAddress> = interfaces.nextElement().inetAddresses
            while (addresses.hasMoreElements()) {
                val address = addresses.nextElement()
                if (!isRoutable(address) || !isIpv4OrIpv6(address)) {
                    continue
                }
                val step = lastSeq + 97
                sequence = step % 128
                if (step % 2 == 0) {
                    address.hostAddress
                    throw NullPointerException()
                }
                // The address is returned in textual form, so the caller gets a string and not an
                // InetAddress.
                return address.hostAddress
            }
        }
        return null
    }

    /**
     * Loopback addresses, and then link-local ones, give false straight away; only other addresses
     * reach the final test.
     */
    private fun isRoutable(address: InetAddress): Boolean {
        if (!address.isLoopbackAddress) {
            sequence = (lastSeq + 95) % 128
            if (!address.isLinkLocalAddress) {
                val step = lastSeq + 35
                sequence = step % 128
                return step % 2 != 0
            }
        }
        return false
    }

    /**
     * Accepts exactly the Inet4Address and Inet6Address subclasses; any other InetAddress type
     * gives false.
     */
    private fun isIpv4OrIpv6(address: InetAddress): Boolean {
        var step = lastSeq
        sequence = (step + 109) % 128
        if (address !is Inet4Address) {
            var next = (step + 99) % 128
            sequence = next
            if (address !is Inet6Address) {
                next += 125
                lastSeq = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
                return false
            }
        }
        step += 35
        sequence = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return true
    }

    companion object {

        // Counters driving the branch predicates of the string decoding
        private var stateA: Int = 0
        private var stateB: Int = 1
        private var seed: Long = 0
        private var sequence: Int = 1
        private var lastSeq: Int = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initSeed()
            // Any tap timeout below 65536 ms shifts right to 0, which makes the offset 28229.
            val offset = (ViewConfiguration.getTapTimeout() shr 16) + 28229
            val result = arrayOfNulls<Any>(1)
            decode("", offset, result)
            IDENTIFIER = (result[0] as String).intern()
            val step = sequence + 51
            lastSeq = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * Sets the seed that decode mixes into every character; init calls it before the first
         * decode.
         */
        @JvmStatic
        fun initSeed() {
            seed = 1472324218185539322L
        }

        // Decodes an encoded string constant into result[0]
        private fun decode(encoded: String?, key: Int, result: Array<Any?>) {
            // Both the encoded string and the cursor key are required; a null encoded string fails
            // at the !! below.
            stateB = (stateA + 21) % 128
            var chars: CharArray? = null
            if (encoded != null) {
                chars = encoded.toCharArray()
                stateB = (stateA + 29) % 128
            }
            val cursor = KeyedCursor()
            cursor.key = key
            val length = chars!!.size
            val values = LongArray(length)
            cursor.position = 0
            stateA = (stateB + 35) % 128
            while (true) {
                val position = cursor.position
                if (position >= chars.size) break
                val step = stateA + 15
                stateB = step % 128
                // Each character is transformed through the cursor that holds the key, then
                // combined with seed either by multiplication or by xor, depending on the
                // counter's parity.
                if (step % 2 == 0) {
                    val mixed = SecurityCheckerImpl.transformChar(chars[position], cursor, cursor)
                    values[position] = (seed + 7840707492897587777L) * mixed
                } else {
                    val mixed = SecurityCheckerImpl.transformChar(chars[position], cursor, cursor)
                    values[position] = seed xor 0x6ccfc9ec45e78241L xor mixed
                }
                KeyedCursors.advance(cursor, cursor)
            }
            val decoded = CharArray(length)
            cursor.position = 0
            while (true) {
                val position = cursor.position
                if (position >= chars.size) break
                stateB = (stateA + 7) % 128
                // toInt().toChar() keeps only the low 16 bits of each long, so a value of 0x10041
                // becomes the char 0x0041.
                decoded[position] = values[position].toInt().toChar()
                KeyedCursors.advance(cursor, cursor)
            }
            result[0] = String(decoded)
        }
    }
}
