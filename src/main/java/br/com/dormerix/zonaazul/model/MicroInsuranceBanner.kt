/*
 * Carries a banner's title, subtitle and auto-open flag across Parcel boundaries.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class MicroInsuranceBanner(
    val title: String? = null,
    val subtitle: String? = null,
    val autoOpen: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        // autoOpen is stored as the int 1 or 0.
        parcel.writeInt(if (autoOpen) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MicroInsuranceBanner> = object : Parcelable.Creator<MicroInsuranceBanner> {
            // Reads the fields in the order writeToParcel wrote them, title then subtitle then the
            // flag, and takes any nonzero int as true.
            override fun createFromParcel(parcel: Parcel): MicroInsuranceBanner = MicroInsuranceBanner(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<MicroInsuranceBanner?> = arrayOfNulls(size)
        }
    }
}
