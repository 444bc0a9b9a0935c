package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The image a dashboard item shows, chosen by the interface style.
 */
class InterfaceStyleImage : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InterfaceStyleImage> = object : Parcelable.Creator<InterfaceStyleImage> {
            override fun createFromParcel(parcel: Parcel): InterfaceStyleImage = InterfaceStyleImage()

            override fun newArray(size: Int): Array<InterfaceStyleImage?> = arrayOfNulls(size)
        }
    }
}
