package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A model found in the insurance quote's model search, handed on to the year screen.
 */
data class FipeVehicleModel(
    var brandName: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(brandName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FipeVehicleModel> {
            override fun createFromParcel(parcel: Parcel) = FipeVehicleModel(parcel.readString())
            override fun newArray(size: Int): Array<FipeVehicleModel?> = arrayOfNulls(size)
        }
    }
}
