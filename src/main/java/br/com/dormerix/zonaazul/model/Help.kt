package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * How a ticket's help is reached: type "WHATSAPP" opens the WhatsApp landing screen, otherwise
 * needsPhoneNumber asks for a phone number first, else url is opened.
 */
data class Help(
    val type: String? = null,
    val url: String? = null,
    val needsPhoneNumber: Boolean? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(url)
        parcel.writeValue(needsPhoneNumber)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Help> {
            override fun createFromParcel(parcel: Parcel) = Help(
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Help::class.java.classLoader) as Boolean?
            )

            override fun newArray(size: Int): Array<Help?> = arrayOfNulls(size)
        }
    }
}
