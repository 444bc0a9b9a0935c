package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A gas station brand (its name and logo), shown on the map markers and picked when a fueling is
 * registered.
 */
data class GasStationBrand(
    var id: Long? = null,
    var name: String? = null,
    var imageUrl: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeValue(id)
        out.writeString(name)
        out.writeString(imageUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GasStationBrand> {
            override fun createFromParcel(parcel: Parcel) = GasStationBrand(
                parcel.readValue(GasStationBrand::class.java.classLoader) as Long?,
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<GasStationBrand?> = arrayOfNulls(size)
        }
    }
}
