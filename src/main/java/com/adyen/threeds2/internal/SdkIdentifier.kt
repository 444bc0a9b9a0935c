package com.adyen.threeds2.internal

import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import atd.crypto.ByteMasker
import atd.crypto.CipherState
import atd.crypto.DecodingInputStream
import atd.crypto.KeyTable
import atd.crypto.StreamWrapper
import com.adyen.threeds2.internal.persistence.PersistenceManager
import com.adyen.threeds2.internal.security.checker.SecurityCheckerImpl
import com.adyen.threeds2.internal.util.StringObfuscator
import java.io.BufferedReader
import java.io.InputStream
import java.util.UUID

/**
 * Helper to generate and retrieve the persistent SDK ID and reference number.
 */
class SdkIdentifier(context: Context, private val persistenceManager: PersistenceManager) {

    /**
     * The application context is kept so this helper does not hold on to a shorter-lived context
     * passed in by the caller.
     */
    private val appContext: Context = context.applicationContext

    private fun generateAndStoreId(): String {
        phase = (tick + 51) % 128
        val sdkAppId = StringObfuscator.obfuscate(UUID.randomUUID().toString())
        val keyOffset = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 39821
        val os: Array<Any?> = arrayOfNulls(1)
        decodeChars("", keyOffset, os)
        persistenceManager.setValue(
            appContext, (os[0] as String).intern(), sdkAppId
        )
        val step = tick + 103
        phase = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return sdkAppId
    }

    /**
     * The key is copied before unmask runs, so whatever unmask does to its array never reaches the
     * caller's array. The decoding stream is built from the copied key, the mode and a key table
     * derived from seed, and StreamWrapper then wraps it.
     */
    private fun wrapStream(stream: InputStream, mode: Int, key: ByteArray, seed: Int): InputStream {
        val size = key.size
        val keyCopy = ByteArray(size)
        System.arraycopy(key, 0, keyCopy, 0, size)
        ByteMasker.unmask(keyCopy, cancelKey, longKey)
        val keyTable = KeyTable.derive(seed)
        val wrapped = StreamWrapper(DecodingInputStream(stream, mode, keyCopy, keyTable))
        phase = (tick + 57) % 128
        return wrapped
    }

    /**
     * Both branches do the same lookup and differ only in the group number used to compute the key
     * offset. When nothing is stored yet, an ID is generated and saved, so later calls return the
     * same value.
     */
    fun getSdkAppId(): String {
        val step = tick + 5
        phase = step % 128
        var sdkAppId: String?
        if (step % 2 != 0) {
            val packed = ExpandableListView.getPackedPositionForGroup(1)
            val keyOffset = packed.compareTo(1L) + 39821
            val os: Array<Any?> = arrayOfNulls(1)
            decodeChars("", keyOffset, os)
            sdkAppId = persistenceManager.getValue(appContext, (os[0] as String).intern())
            if (sdkAppId == null) {
                sdkAppId = generateAndStoreId()
                tick = (phase + 73) % 128
            }
        } else {
            val packed = ExpandableListView.getPackedPositionForGroup(0)
            val keyOffset = packed.compareTo(0L) + 39821
            val os: Array<Any?> = arrayOfNulls(1)
            decodeChars("", keyOffset, os)
            sdkAppId = persistenceManager.getValue(appContext, (os[0] as String).intern())
            if (sdkAppId == null) {
                sdkAppId = generateAndStoreId()
                tick = (phase + 73) % 128
            }
        }
        return StringObfuscator.deobfuscate(sdkAppId)
    }

    /**
     * lookupTable is filled by the companion init block, which runs before any instance method, so
     * table is dereferenced here with !!.
     */
    fun getSdkReferenceNumber(): String {
        phase = (tick + 113) % 128
        val assets = appContext.assets
        val table = lookupTable
        val nameOut: Array<Any?> = arrayOfNulls(1)
        decodeLookupString(table!![10], table[33], table[16].toShort(), nameOut)
        val fileName = nameOut[0] as String
        val stream: InputStream = try {
            val classSeed = table[10]
            val classOffset = (-table[22]).toByte()
            val classOut: Array<Any?> = arrayOfNulls(1)
            decodeLookupString(classSeed, classOffset, (classOffset.toInt() shl 2).toByte().toShort(), classOut)
            val assetClass = Class.forName(classOut[0] as String)
            val methodOut: Array<Any?> = arrayOfNulls(1)
            decodeLookupString(table[41], table[36], table[10].toShort(), methodOut)
            // The located method is invoked on the AssetManager with the file name and must return
            // an InputStream.
            assetClass.getMethod(methodOut[0] as String, String::class.java).invoke(assets, fileName) as InputStream
        } catch (e: Throwable) {
            // Reflection wraps the real failure, so rethrow its cause when present
            throw e.cause ?: e
        }
        // getAbsoluteGravity(0, 0) returns 0 because no relative-direction bit is set, so the mode
        // passed here is 10. use closes the reader after readText.
        val text = wrapStream(
            stream,
            10 - Gravity.getAbsoluteGravity(0, 0),
            ByteArray(0),
            1824960795 - (KeyEvent.getMaxKeyCode() shr 16)
        ).bufferedReader().use(BufferedReader::readText)
        tick = (phase + 125) % 128
        return text
    }

    companion object {
        /**
         * tick, phase, index and indexPhase are counters that are stepped and kept within 0 to 127
         * by modulo 128.
         */
        private var tick = 0
        private var index = 1
        private var indexPhase = 0

        private var xorKey: Long = 0L

        private var phase: Int = 0

        private var cancelKey: Byte = 0
        private var longKey: Long = 0L

        private var tableTag: Int = 0

        private var lookupTable: ByteArray? = null

        /**
         * The order matters here: the lookup table is set first, then xorKey, then the keys.
         * initKeys reads phase, so it starts from phase 0 and tick 1; it leaves tick at 85 and
         * phase at 114, and the last line then sets tick to (114 + 13) % 128 = 127.
         */
        init {
            tick = 1
            lookupTable = null
            initLookupTable()
            initXorKey()
            initKeys()
            ViewConfiguration.getJumpTapTimeout()
            tick = (phase + 13) % 128
        }

        /**
         * Writes count + 4 bytes. The first byte is seed * 14 + 97. Each later byte is the
         * previous one minus the next table byte, read from index offset + 5 onward, minus 1. With
         * count 0 the loop stops after four bytes.
         */
        private fun decodeLookupString(seed: Byte, offset: Byte, count: Short, output: Array<Any?>) {
            val table = lookupTable
            var patternIndex = offset + 4
            var keyByte = (seed * 14) + 97
            val result = ByteArray(count + 4)
            val last = count + 3
            var idx = -1
            if (table == null) {
                keyByte = keyByte - patternIndex - 1
            }
            while (true) {
                idx++
                result[idx] = keyByte.toByte()
                patternIndex++
                if (idx == last) {
                    // The hibyte constructor with 0 maps each byte to the char of its unsigned
                    // value 0 to 255.
                    output[0] = java.lang.String(result, 0).toString()
                    return
                }
                keyByte = keyByte - table!![patternIndex] - 1
            }
        }

        /**
         * Works in two passes over the input. The first pass turns each char into a long through
         * decodeChar, XORed with xorKey XORed with a constant. The second pass narrows each long
         * to a Char, which keeps its low 16 bits.
         */
        private fun decodeChars(input: String?, key: Int, output: Array<Any?>) {
            val step = index + 35
            indexPhase = step % 128
            if (step % 2 != 0) {
                val unused = 30 / 0
            }
            val chars: CharArray = if (input != null) {
                input.toCharArray()
            } else {
                input as CharArray
            }

            val state = CipherState()
            state.key = key
            val n = chars.size
            val encoded = LongArray(n)
            state.position = 0
            // This loop only ends because StreamWrapper.advance moves state.position forward.
            while (state.position < chars.size) {
                val pos = state.position
                indexPhase = (index + 33) % 128
                encoded[pos] = SecurityCheckerImpl.decodeChar(chars[pos], state, state) xor (xorKey xor 0x6CCFC9EC45E78241L)
                StreamWrapper.advance(state, state)
            }
            val result = CharArray(n)
            state.position = 0
            while (state.position < chars.size) {
                val pos = state.position
                val charStep = index + 53
                indexPhase = charStep % 128
                if (charStep % 2 != 0) {
                    result[pos] = encoded[pos].toInt().toChar()
                    StreamWrapper.advance(state, state)
                    throw NullPointerException()
                }
                result[pos] = encoded[pos].toInt().toChar()
                StreamWrapper.advance(state, state)
            }

            output[0] = String(result)
        }

        @JvmStatic
        fun initXorKey() {
            // Must run before decodeChars, which mixes this value into every char.
            xorKey = 7403825264223545245L
        }

        @JvmStatic
        fun initKeys() {
            val keyOffset = (phase + 85) % 128
            tick = keyOffset
            val longVal = -4718339098783020432L
            val byteVal = 0x8A.toByte()
            longKey = longVal
            cancelKey = byteVal
            phase = (keyOffset + 29) % 128
        }

        @JvmStatic
        fun initLookupTable() {
            val bytes = ByteArray(0)
            lookupTable = bytes
            // 230 xor 1 gives 231.
            tableTag = 230 xor 1
        }
    }

}
