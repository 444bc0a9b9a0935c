package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A plate layout the user picks when typing a plate: 0 is the old layout with a hyphen, 1 the
 * layout without one.
 */
data class VehiclePlateType(
    var id: Int = 0,
    var name: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VehiclePlateType> {
            override fun createFromParcel(parcel: Parcel) = VehiclePlateType(parcel.readInt(), parcel.readString())
            override fun newArray(size: Int): Array<VehiclePlateType?> = arrayOfNulls(size)
        }
    }
}
