/*
 * Builds one JSON object from device parameter results and warnings when the object is created,
 * tags it with a data version, and returns it only when the caller asks for that same version.
 * Successful results go into one nested object and failure reason codes into another. Warning IDs
 * go into an array. Each section is added only when it is non-empty. Keys come from decryptKey,
 * which depends on cipherKey; the companion init sets cipherKey before any key is decoded. After
 * destroy, getDeviceData reports IllegalState.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration

import cipher.core.CipherState

import com.adyen.threeds2.Warning
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.common.SdkTransId
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.SixGhzBandWifiFeatureSupport
import com.adyen.threeds2.internal.util.destroy

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DeviceInformation @Throws(JSONException::class) constructor(
    warnings: List<Warning>,
    deviceParameters: Map<String, DeviceParameterResult>,
    private val dataVersion: DataVersion,
) {
    companion object {
        /**
         * Starts at 0 until initCipherKey runs. decryptString both XORs this key with a constant
         * and passes it to decodeChar, so its value changes every decoded key.
         */
        private var cipherKey = 0L

        init {
            initCipherKey()
            ViewConfiguration.getKeyRepeatDelay()
            SystemClock.elapsedRealtime()
            ViewConfiguration.getMaximumFlingVelocity()
            View.resolveSize(0, 0)
        }

        init {
            // An external function such as e can be called only after a native library that
            // provides it has been loaded.
            System.loadLibrary("cfb344")
        }

        @JvmStatic
        external fun e(
            value: Any?,
            first: Int,
            second: Int,
        )

        /**
         * A Failure stores its reason code under the parameter name. A StringsListValue becomes a
         * JSONArray, and any other Success is stored as its toString(). StringsListValue must come
         * before the general Success branch because when takes the first match.
         */
        private fun buildParameterObject(deviceParameters: Map<String, DeviceParameterResult>): JSONObject {
            val failures = JSONObject()
            val parameters = JSONObject()
            deviceParameters.forEach { (paramName, param) ->
                when (param) {
                    is DeviceParameterResult.Failure -> failures.put(paramName, param.reason.code)
                    is DeviceParameterResult.Success.StringsListValue ->
                        parameters.put(
                            paramName,
                            JSONArray(param.value),
                        )

                    is DeviceParameterResult.Success ->
                        parameters.put(
                            paramName,
                            param.toString(),
                        )
                }
            }

            return JSONObject().apply {
                // With an empty input map, neither section is added and the result is an empty
                // object.
                if (parameters.length() != 0) {
                    put(decryptKey("\u1114\u1150\uca6d\u4b5c\ub566\u09f4", -TextUtils.indexOf("", '0', 0, 0)), parameters)
                }

                if (failures.length() != 0) {
                    put(
                        decryptKey("\u8a9a\u8ade\ubed4\uc10d\ue5a6\u7d59\u46f9\uae70", 1 - TextUtils.getCapsMode("", 0, 0)),
                        failures,
                    )
                }
            }
        }

        private fun buildWarningArray(warnings: List<Warning>): JSONArray =
            JSONArray().apply {
                warnings.forEach {
                    put(it.getID())
                }
            }

        @JvmStatic
        fun initCipherKey() {
            cipherKey = 4902061220198058562L
        }

        /**
         * Wraps decryptString's out-parameter and interns the result. decryptString always fills
         * slot 0, so the cast reads the decoded string.
         */
        private fun decryptKey(
            encryptedString: String,
            bitConstant: Int,
        ): String {
            val result = arrayOfNulls<Any>(1)
            decryptString(encryptedString, bitConstant, result)
            return (result[0] as String).intern()
        }

        // Decodes an obfuscated string and stores the result in outArray[0]
        private fun decryptString(
            encryptedString: String?,
            bitConstant: Int,
            outArray: Array<Any?>,
        ) {
            val encryptedChars = encryptedString?.toCharArray()
            val keyedChars =
                CipherState.prepare(
                    cipherKey xor 0x8a12e0e11025499fUL.toLong(),
                    encryptedChars,
                    bitConstant,
                )
            // The first four prepared chars act as a repeating key. Each later char is XORed with
            // the char at position % 4, then decoded with its offset from 4.
            CipherState().apply {
                position = 4
                while (position < keyedChars.size) {
                    index = position - 4
                    val token =
                        keyedChars[position].code xor keyedChars[position % 4].code
                    keyedChars[position] = SixGhzBandWifiFeatureSupport.decodeChar(token, index, cipherKey)
                    SdkTransId.advance(this, this)
                }
            }
            // The four key chars are dropped, so 10 prepared chars give a 6-char string.
            outArray[0] = String(keyedChars, 4, keyedChars.size - 4)
        }
    }

    /**
     * Built eagerly, so a JSONException escapes the constructor. The version entry is always
     * added, while warnings are added only when there is at least one.
     */
    private var data: JSONObject? = buildParameterObject(deviceParameters)
        .apply {
            put(
                decryptKey("\u57ba\u57fe\u0502\u7cf3\u2838\uc689", PointF.length(0.0f, 0.0f).compareTo(0.0f) + 1),
                dataVersion.version,
            )
            buildWarningArray(warnings).run {
                if (length() > 0) {
                    this@apply.put(
                        decryptKey("\u5654\u5607\u1951\u2ac9\u5076\udadb", 1 - TypedValue.complexToFloat(0).compareTo(0.0f)),
                        this,
                    )
                }
            }
            (deviceParameters as? MutableMap<*, *>)?.clear()
        }

    /**
     * A different version always gives UnsupportedDataVersion, even after destroy. The matching
     * version gives IllegalState once data is null.
     */
    fun getDeviceData(dataVersion: DataVersion): DeviceDataResult =
        if (dataVersion == this.dataVersion) {
            data?.let { DeviceDataResult.Success(it) } ?: DeviceDataResult.IllegalState
        } else {
            DeviceDataResult.UnsupportedDataVersion
        }

    fun destroy() {
        // Clears the object's contents and drops the reference, so a second call does nothing.
        data?.let { it.destroy() }
        data = null
    }
}
