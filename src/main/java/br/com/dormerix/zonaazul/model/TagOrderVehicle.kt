/*
 * Carries a tag order vehicle's id and plate across a Parcel, reading the fields back in the order
 * they were written.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A vehicle of a tag order, released from the order by its id.
 */
data class TagOrderVehicle(
    var id: Long? = null,
    var registrationPlate: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeValue tags the value's type, so a null id survives the trip and readValue returns
        // it as null.
        out.writeValue(id)
        out.writeString(registrationPlate)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TagOrderVehicle> {
            override fun createFromParcel(parcel: Parcel) = TagOrderVehicle(
                parcel.readValue(TagOrderVehicle::class.java.classLoader) as Long?,
                parcel.readString()
            )

            override fun newArray(size: Int): Array<TagOrderVehicle?> = arrayOfNulls(size)
        }
    }
}
