/*
 * Reports the mobile data network type as an integer device parameter and decodes the parameter's
 * identifier string once, when the class is loaded. getDeviceParameterResult checks the platform
 * level first, then the phone-state permission with a carrier-privilege fallback. Only then does
 * it read the type through readDataNetworkType from the inherited telephonyManager. The init block
 * must call initKeyTable before decrypt, because decrypt reads keyTable and keyChar. Two pairs of
 * static counters, shared by every instance, are advanced modulo 128 as the code runs, and the
 * parity of each new step picks which branch is taken.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.ViewConfiguration

import atd.decoding.DigraphCipherState

import com.adyen.threeds2.InitializeResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.environment.GetExternalStorageState
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.TextAutoCaps

/**
 * A parameter containing the device's network type.
 *
 * @param applicationContext The application context.
 * @param permissionChecker Checks if the read phone state permission is granted, in runtime.
 */
internal class NetworkType(
    applicationContext: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(applicationContext)
) : TelephonyDeviceParameter(applicationContext, permissionChecker) {

    /**
     * Failure reasons are checked in a fixed order: platform level, then permission, then a
     * missing telephony manager. A device below the required level therefore reports
     * UNSUPPORTED_OR_DEPRECATED even when the permission is also missing.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
            // Adding to accessCounter and storing the remainder modulo 128 in accessCounterMirror
            // keeps both counters in 0..127. On a first call the step is 0 + 15 = 15, which is
            // odd.
            val step = accessCounter + 15
            accessCounterMirror = step % 128
            // The parity of step picks the version bound. An even step compares against 56 and an
            // odd step against Build.VERSION_CODES.N, the level from which
            // TelephonyManager.getDataNetworkType is available.
            if (if (step % 2 == 0) Build.VERSION.SDK_INT < 56 else Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
            }
            // Without READ_PHONE_STATE the value can still be read when the app holds carrier
            // privileges, so MISSING_PERMISSION is returned only when both checks fail.
            if (!isReadPhoneStatePermissionGranted()) {
                // This step updates accessCounter from the mirror, and its parity selects one of
                // the two branches below; both branches ask appHasCarrierPrivileges.
                val permissionStep = accessCounterMirror + 39
                accessCounter = permissionStep % 128
                val hasCarrierPrivileges: Boolean
                if (permissionStep % 2 != 0) {
                    hasCarrierPrivileges = appHasCarrierPrivileges()
                    // Integrity trap: divides by zero.
                    val trap = 8 / 0
                } else {
                    hasCarrierPrivileges = appHasCarrierPrivileges()
                }
                if (!hasCarrierPrivileges) {
                    return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
                }
            }
            // A null telephonyManager yields a NULL_OR_BLANK failure instead of a value.
            return telephonyManager?.let { manager ->
                val networkType = readDataNetworkType(manager)
                DeviceParameterResult.Success.IntValue(networkType)
            } ?: run {
                DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            }
        }

    companion object {
        /**
         * The modulo steps keep these counters in 0..127. The decode pair moves inside decrypt,
         * and the access pair moves in the instance method, the helper and the init block.
         */
        private var decodeCounter = 0
        private var decodeCounterMirror = 1
        private var accessCounter = 0
        private var keyTable: CharArray? = null
        private var keyChar = '\u0000'
        private var accessCounterMirror = 1

        /**
         * A string identifier key of the parameter.
         */
        @JvmField
        val IDENTIFIER: String

        /**
         * Runs once when the class is loaded. The key table is set first because decrypt reads it,
         * and then the four-character encoded string is decoded and interned into IDENTIFIER.
         */
        init {
            initKeyTable()
            val shift = (85 - TextUtils.indexOf("", "", 0)).toByte()
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            // The sign of the global action key timeout is mapped to -1, 0 or 1 and then 3 is
            // added. A positive timeout gives a length of 4, matching the four characters of the
            // encoded string, while a zero timeout gives 3.
            val length = (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 3
            val result = arrayOfNulls<Any>(1)
            decrypt("\u0000\u0001\u3600\u3600", shift, length, result)
            // decrypt always stores a String in result[0], so the cast holds, and interning lets
            // IDENTIFIER share one instance with any equal interned string.
            IDENTIFIER = (result[0] as String).intern()
            accessCounterMirror = (accessCounter + 41) % 128
        }

        /**
         * Sets the key table used to decode the identifier.
         */
        @JvmStatic
        fun initKeyTable() {
            keyChar = '\ue6e9'
            keyTable = CharArray(4)
        }

        /**
         * Lint's missing-permission warning is suppressed because getDeviceParameterResult has
         * already checked the permission or carrier privileges before calling this.
         */
        @SuppressLint("MissingPermission")
        private fun readDataNetworkType(telephonyManager: TelephonyManager): Int {
            // The counter step is computed before the value is read. The read happens on both
            // parities, and only an even step goes on to the trap below.
            val step = accessCounter + 105
            accessCounterMirror = step % 128
            val parity = step % 2
            val dataNetworkType = telephonyManager.dataNetworkType
            if (parity == 0) {
                // Integrity trap: divides by zero.
                val trap = 45 / 0
            }
            return dataNetworkType
        }

        /**
         * Decodes [encoded] pair by pair with the key table and stores the resulting string in [result].
         */
        private fun decrypt(encoded: String, shift: Byte, length: Int, result: Array<Any?>) {
            val chars = encoded.toCharArray()
            val state = DigraphCipherState()
            // When keyTable is set, each entry goes through InitializeResult.Failure.decodeKeyChar
            // into a fresh copy, so the stored table itself is not changed. A null table is passed
            // on as null.
            val table = keyTable
            val decodedTable: CharArray?
            if (table != null) {
                val step = decodeCounter + 3
                decodeCounterMirror = step % 128
                val tableLength = table.size
                val copy = CharArray(tableLength)
                for (index in 0 until tableLength) {
                    decodeCounter = (decodeCounterMirror + 11) % 128
                    copy[index] = InitializeResult.Failure.decodeKeyChar(table[index])
                }
                decodedTable = copy
            } else {
                decodedTable = table
            }
            // gridWidth is the decoded keyChar. Its code serves as the row width whenever a row
            // and a column are turned into a table index, as row * gridWidth.code + column.
            val gridWidth = InitializeResult.Failure.decodeKeyChar(keyChar)
            val decoded = CharArray(length)
            val pairedLength: Int
            // With an odd length the last character has no partner, so it is only shifted down by
            // shift and the pair loop stops one short. For length 3, pairedLength is 2 and
            // decoded[2] is chars[2] minus shift.
            if (length % 2 != 0) {
                decodeCounter = (decodeCounterMirror + 37) % 128
                pairedLength = length - 1
                decoded[pairedLength] = (chars[pairedLength].code - shift).toChar()
            } else {
                pairedLength = length
            }
            // Walks the characters two at a time. The position and the current pair are kept in
            // state so that the helper calls can read them.
            if (pairedLength > 1) {
                state.index = 0
                while (true) {
                    var position = state.index
                    if (position >= pairedLength) {
                        break
                    }
                    val first = chars[position]
                    state.firstChar = first
                    val second = chars[position + 1]
                    state.secondChar = second
                    // A pair of equal characters is not looked up in the table; both characters
                    // are just shifted down by shift.
                    if (first == second) {
                        decodeCounterMirror = (decodeCounter + 89) % 128
                        decoded[position] = (first.code - shift).toChar()
                        position++
                        decoded[position] = (second.code - shift).toChar()
                    } else {
                        // For differing characters, TextAutoCaps.Companion.locatePair fills in the
                        // row and column fields of state, and its return value is compared with
                        // the second character's column.
                        val locatedColumn = TextAutoCaps.Companion.locatePair(
                            state, state, gridWidth, state, state, gridWidth, state,
                            state, gridWidth, state, state, gridWidth, state
                        )
                        val secondColumn = state.secondColumn
                        // Same column: the first index comes from
                        // GetExternalStorageState.Companion.sameColumnIndex, and the second is
                        // computed directly from the second row and column.
                        if (locatedColumn == secondColumn) {
                            decodeCounter = (decodeCounterMirror + 107) % 128
                            val firstIndex = GetExternalStorageState.Companion.sameColumnIndex(
                                state, state, gridWidth, gridWidth, state, state,
                                gridWidth, gridWidth, state, gridWidth, state
                            )
                            val secondIndex = state.secondRow * gridWidth.code + state.secondColumn
                            val target = state.index
                            decoded[target] = decodedTable!![firstIndex]
                            decoded[target + 1] = decodedTable[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // Same row: each column is recomputed by CipherMath.addModulo with
                            // gridWidth and 1, and each character is then taken from its own row
                            // at its new column.
                            if (firstRow == secondRow) {
                                state.firstColumn = CipherMath.addModulo(state.firstColumn, gridWidth, 1, gridWidth)
                                val shiftedFirstColumn = state.firstColumn
                                state.secondColumn = CipherMath.addModulo(secondColumn, gridWidth, 1, gridWidth)
                                val shiftedSecondColumn = state.secondColumn
                                val target = state.index
                                decoded[target] = decodedTable!![firstRow * gridWidth.code + shiftedFirstColumn]
                                decoded[target + 1] = decodedTable[secondRow * gridWidth.code + shiftedSecondColumn]
                            } else {
                                // Different row and column: the columns are swapped, so the first
                                // character comes from the first row at the second column. For
                                // example, with width 2, a first character at row 0 column 1 and a
                                // second at row 1 column 0 give indices 0 and 3.
                                val secondIndex = secondRow * gridWidth.code + state.firstColumn
                                val target = state.index
                                decoded[target] = decodedTable!![firstRow * gridWidth.code + secondColumn]
                                decoded[target + 1] = decodedTable[secondIndex]
                            }
                        }
                    }
                    // state.index always advances by two, so pairs never overlap. The local
                    // position++ in the equal-pair branch does not affect it.
                    state.index += 2
                }
            }
            // A final pass XORs characters with one of two constants chosen by counter parity. An
            // odd step XORs one position and moves on by one. An even step XORs and then jumps 79
            // positions, which ends the loop for any length up to 79.
            var position = 0
            while (position < length) {
                val step = decodeCounter + 43
                decodeCounterMirror = step % 128
                if (step % 2 == 0) {
                    decoded[position] = (decoded[position].code xor 0x60e0).toChar()
                    position += 79
                    continue
                }
                decoded[position] = (decoded[position].code xor 0x359a).toChar()
                position++
            }
            result[0] = String(decoded)
        }
    }
}
