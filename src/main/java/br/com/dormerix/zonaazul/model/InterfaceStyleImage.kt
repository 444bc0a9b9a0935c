package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject

/**
 * The light- and dark-theme image of a home screen card, carried along with the card (no caller
 * reads its parts).
 */
open class InterfaceStyleImage : RealmObject(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InterfaceStyleImage> {
            override fun createFromParcel(parcel: Parcel) = InterfaceStyleImage()

            override fun newArray(size: Int): Array<InterfaceStyleImage?> = arrayOfNulls(size)
        }
    }
}
