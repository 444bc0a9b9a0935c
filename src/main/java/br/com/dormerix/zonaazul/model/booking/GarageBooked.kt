/*
 * Carries no data and is only passed through a Parcel as a marker type.
 */
package br.com.dormerix.zonaazul.model.booking

import android.os.Parcel
import android.os.Parcelable

class GarageBooked : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A fixed int is written, and createFromParcel reads and discards it, so the parcel
        // position stays aligned for whatever follows.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GarageBooked> {
            override fun createFromParcel(parcel: Parcel): GarageBooked {
                parcel.readInt()

                return GarageBooked()
            }

            override fun newArray(size: Int): Array<GarageBooked?> = arrayOfNulls(size)
        }
    }
}
