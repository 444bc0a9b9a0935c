package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The state of a one-time code sent to the user: seconds left before a new one may be asked for,
 * and whether the phone number may still be changed.
 */
data class OTPAuth(
    val remainingTime: Long? = null,
    val canChangeNumber: Boolean? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(remainingTime)
        parcel.writeValue(canChangeNumber)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OTPAuth> {
            override fun createFromParcel(parcel: Parcel): OTPAuth {
                val loader = OTPAuth::class.java.classLoader
                return OTPAuth(parcel.readValue(loader) as Long?, parcel.readValue(loader) as Boolean?)
            }

            override fun newArray(size: Int): Array<OTPAuth?> = arrayOfNulls(size)
        }
    }
}
