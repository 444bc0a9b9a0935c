/*
 * Parcels a vehicle type code and its display name as two strings, which CREATOR reads back in the
 * order they are written.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A vehicle category offered when a vehicle is registered, e.g. VehicleType("CAR", "Carro").
 */
data class VehicleType(
    var vehicleType: String? = null,
    var name: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(vehicleType)
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VehicleType> {
            // Reads vehicleType first, then name, matching writeToParcel; a null string written
            // comes back as null.
            override fun createFromParcel(parcel: Parcel) = VehicleType(parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<VehicleType?> = arrayOfNulls(size)
        }
    }
}
