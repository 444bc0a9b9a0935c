package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A fueling registered in the fuel control: when, which fuel (its code, and its name as the fuel
 * type list shows it), how many litres and how much.
 */
data class Fueling(
    var id: Long? = null,
    var date: String? = null,
    var fuelType: String? = null,
    var liters: Double? = null,
    var value: Double? = null,
    var fuelTypeName: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeValue(id)
        out.writeString(date)
        out.writeString(fuelType)
        out.writeValue(liters)
        out.writeValue(value)
        out.writeString(fuelTypeName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Fueling> {
            override fun createFromParcel(parcel: Parcel): Fueling {
                val loader = Fueling::class.java.classLoader
                return Fueling(
                    parcel.readValue(loader) as Long?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(loader) as Double?,
                    parcel.readValue(loader) as Double?,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Fueling?> = arrayOfNulls(size)
        }
    }
}
