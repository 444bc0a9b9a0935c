/*
 * Reports which package installed the host app, and returns a NULL_OR_BLANK failure when the
 * package manager gives none. When the API-level check passes, the name comes from
 * getInstallSourceInfo(...).installingPackageName; otherwise it comes from the older
 * getInstallerPackageName. The companion object builds IDENTIFIER at class initialization with a
 * pair-based scheme that differs from its siblings. Input chars are placed in a grid of unmasked
 * key chars two at a time, a lone last char is only shifted, and every result char is finally
 * XORed with 0x359a. decode depends on initKeyTable having filled keyTable and tableWidthSeed
 * first.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager

import android.app.Application
import android.os.Build
import android.text.TextUtils
import android.view.ViewConfiguration

import atd.decoding.DecodeCursor

import com.adyen.threeds2.InitializeResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.environment.GetExternalStorageState
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.TextAutoCaps

import unnamed.BitMath

/** Returns the installer package name as an [DeviceParameterResult.Success.StringValue]. */
@Suppress("KDocUnresolvedReference")
class GetInstallerPackageName(private val application: Application) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        val step = callTick + 125
        callTock = step % 128
        // The sum callTick + 125 is stored modulo 128 in callTock, and its parity picks which
        // level bound gates getInstallSourceInfo. That method exists from API 30.
        val sourceInfoSupported = if (step % 2 == 0) Build.VERSION.SDK_INT>=90 else Build.VERSION.SDK_INT>=30
        val installingPackageName = if (sourceInfoSupported) {
            application.packageManager.getInstallSourceInfo(application.packageName).installingPackageName
        } else {
            application.packageManager.getInstallerPackageName(application.packageName)
        }

        // Only a null name counts as failure; a non-null empty name is still returned as a
        // success.
        return if (installingPackageName != null) {
            DeviceParameterResult.Success.StringValue(installingPackageName)
        } else {
            val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            callTick = (callTock + 119) % 128
            failure
        }
    }

    companion object {
        private var decodeTick = 0
        private var decodeTock = 1
        private var callTick = 0
        private var keyTable: CharArray? = null
        private var tableWidthSeed = '\u0000'
        private var callTock = 1

        @JvmField
        val IDENTIFIER: String

        init {
            initKeyTable()
            // shift is subtracted from chars that bypass the grid, and length sets how many chars
            // decode produces. Both values come from runtime calls rather than literals.
            val shift = ((ViewConfiguration.getTapTimeout() shr 16) + 1).toByte()
            val length = 3 - TextUtils.indexOf("", '0', 0, 0)
            val out = arrayOfNulls<Any>(1)
            decode("\u0002\u0001\u0003\u0000", shift, length, out)
            IDENTIFIER = (out[0] as String).intern()
            callTock = (callTick + 121) % 128
        }

        @JvmStatic
        fun initKeyTable() {
            // decode unmasks tableWidthSeed to get the grid width, so keyTable is read as rows of
            // that many chars.
            tableWidthSeed = '\ue6e9'
            keyTable = charArrayOf('\ud340', '\ud347', '\ud343', '\ud330')
        }

        /** Decodes an obfuscated string, two characters at a time through the key table, and stores it in out[0]. */
        private fun decode(text: String?, shift: Byte, length: Int, out: Array<Any?>) {
            val chars = text?.toCharArray()
            val cursor = DecodeCursor()
            val keys = keyTable
            val table: CharArray?
            if (keys != null) {
                val step = decodeTick + 29
                decodeTock = step % 128
                val size: Int
                var index: Int
                if (step % 2 == 0) {
                    size = keys.size
                    table = CharArray(size)
                    index = 1
                } else {
                    size = keys.size
                    table = CharArray(size)
                    index = 0
                }
                while (index < size) {
                    table!![index] = InitializeResult.Failure.unmaskChar(keys[index])
                    index++
                    decodeTick = (decodeTock + 23) % 128
                }
            } else {
                table = keys
            }
            val width = InitializeResult.Failure.unmaskChar(tableWidthSeed)
            val result = CharArray(length)
            val pairEnd: Int
            // With an odd length the last char has no partner, so it is only shifted and the pair
            // loop stops before it. For length 5, pairs cover indices 0 to 3 and index 4 is
            // shifted alone.
            if (length % 2 != 0) {
                pairEnd = length - 1
                result[pairEnd] = (chars!![pairEnd].code - shift).toChar()
                decodeTick = (decodeTock + 5) % 128
            } else {
                pairEnd = length
            }
            if (pairEnd > 1) {
                cursor.position = 0
                while (true) {
                    var pos = cursor.position
                    if (pos >= pairEnd) {
                        break
                    }
                    decodeTick = (decodeTock + 119) % 128
                    cursor.first = chars!![pos]
                    cursor.second = chars[pos + 1]
                    // Two equal chars in a pair are each shifted on their own instead of going
                    // through the grid.
                    if (cursor.first == cursor.second) {
                        result[pos] = (cursor.first.code - shift).toChar()
                        pos++
                        result[pos] = (cursor.second.code - shift).toChar()
                    } else {
                        // The branches below read the row and column fields that locatePair leaves
                        // on the cursor. A grid index is row * width + column, so width 3, row 1
                        // and column 2 give index 5.
                        val located = TextAutoCaps.Companion.locatePair(cursor, cursor, width, cursor, cursor, width, cursor, cursor, width, cursor, cursor, width, cursor)
                        val secondColumn = cursor.secondColumn
                        // When locatePair's result equals the second column, the first index comes
                        // from sameColumnIndex and the second from the second char's own row and
                        // column.
                        if (located == secondColumn) {
                            decodeTock = (decodeTick + 97) % 128
                            val firstIndex = GetExternalStorageState.Companion.sameColumnIndex(cursor, cursor, width, width, cursor, cursor, width, width, cursor, width, cursor)
                            val secondIndex = cursor.secondRow * width.code + cursor.secondColumn
                            val at = cursor.position
                            result[at] = table!![firstIndex]
                            result[at + 1] = table[secondIndex]
                        } else {
                            val firstRow = cursor.firstRow
                            val secondRow = cursor.secondRow
                            // For two chars in the same row, each column is moved through
                            // BitMath.wrapStep with step 1 and the width, and each char is then
                            // read at its moved column in its own row.
                            if (firstRow == secondRow) {
                                val firstColumn = BitMath.wrapStep(cursor.firstColumn, width, 1, width)
                                cursor.firstColumn = firstColumn
                                val shiftedSecondColumn = BitMath.wrapStep(secondColumn, width, 1, width)
                                cursor.secondColumn = shiftedSecondColumn
                                val at = cursor.position
                                result[at] = table!![firstRow * width.code + firstColumn]
                                result[at + 1] = table[secondRow * width.code + shiftedSecondColumn]
                            } else {
                                // For chars in different rows and columns, each keeps its own row
                                // but takes the other's column, swapping the corners of the
                                // rectangle they span.
                                val secondIndex = secondRow * width.code + cursor.firstColumn
                                val at = cursor.position
                                result[at] = table!![firstRow * width.code + secondColumn]
                                result[at + 1] = table[secondIndex]
                            }
                        }
                    }
                    // Each pass consumes two input chars and writes two output chars, so the
                    // cursor moves by 2.
                    cursor.position += 2
                }
            }
            // The XOR with 0x359a is applied to every char after all pairs are placed, including a
            // lone shifted last char.
            for (index in 0 until length) {
                result[index] = (result[index].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }
    }
}
