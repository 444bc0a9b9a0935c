package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One route of the toll planner: its distance in metres, the tolls on the way and a summary
 * (the road it goes by, e.g. "centro").
 */
data class TollPlanner(
    var distance: Double = 0.0,
    var summary: String? = null,
    var tolls: List<Toll> = emptyList()
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(distance)
        out.writeString(summary)
        out.writeTypedList(tolls)
    }

    /**
     * A toll plaza on the route and its fare.
     */
    data class Toll(
        var name: String? = null,
        var fare: Float = 0f
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
            out.writeFloat(fare)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Toll> {
                override fun createFromParcel(parcel: Parcel) = Toll(parcel.readString(), parcel.readFloat())
                override fun newArray(size: Int): Array<Toll?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TollPlanner> {
            override fun createFromParcel(parcel: Parcel) = TollPlanner(
                parcel.readDouble(),
                parcel.readString(),
                parcel.createTypedArrayList(Toll.CREATOR) ?: emptyList()
            )

            override fun newArray(size: Int): Array<TollPlanner?> = arrayOfNulls(size)
        }
    }
}
