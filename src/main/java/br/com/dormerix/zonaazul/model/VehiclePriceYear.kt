/*
 * Carries one model year and its versions across Android parcels, writing the year and then the
 * versions, and reading them back in that same order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One model year in the vehicle valuation, with the versions sold that year.
 */
data class VehiclePriceYear(
    var year: Int? = null,
    var versions: List<VehicleVersion>? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeValue tags the value's type, so a null year survives and readValue gives it back as
        // null.
        out.writeValue(year)
        out.writeTypedList(versions)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VehiclePriceYear> {
            override fun createFromParcel(parcel: Parcel) = VehiclePriceYear(
                parcel.readValue(VehiclePriceYear::class.java.classLoader) as Int?,
                parcel.createTypedArrayList(VehicleVersion.CREATOR)
            )

            override fun newArray(size: Int): Array<VehiclePriceYear?> = arrayOfNulls(size)
        }
    }
}
