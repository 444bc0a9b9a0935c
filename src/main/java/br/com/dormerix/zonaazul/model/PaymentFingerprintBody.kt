/*
 * Holds 3DS device data for a payment. @SerializedName pins the Gson keys to the names with the
 * uppercase SDK prefix, such as SDKAppID, and @get:JvmName gives Java matching getters, for
 * example getSDKAppID instead of getSdkAppID.
 */
package br.com.dormerix.zonaazul.model

import com.google.gson.annotations.SerializedName

/** The 3DS device data sent with a payment. */
data class PaymentFingerprintBody(
    var deviceData: String? = null,
    @SerializedName("SDKTransactionID")
    @get:JvmName("getSDKTransactionID")
    var sdkTransactionID: String? = null,
    @SerializedName("SDKAppID")
    @get:JvmName("getSDKAppID")
    var sdkAppID: String? = null,
    @SerializedName("SDKReferenceNumber")
    @get:JvmName("getSDKReferenceNumber")
    var sdkReferenceNumber: String? = null,
    @SerializedName("SDKEphemeralPublicKey")
    @get:JvmName("getSDKEphemeralPublicKey")
    var sdkEphemeralPublicKey: String? = null,
    var messageVersion: String? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(PaymentFingerprintBody::class.java)
    }
}
