/*
 * A vehicle model's eleven nullable values, carried as a Parcelable. writeToParcel and
 * createFromParcel walk the fields in the same order; the two Long ids and the Boolean go through
 * writeValue and readValue, so their nulls survive the round trip.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class VehicleModelValue(
    val category: String? = null,
    val vehicleType: String? = null,
    val name: String? = null,
    val model: String? = null,
    val jalravoId: Long? = null,
    val autopassId: Long? = null,
    val exactMatch: Boolean? = null,
    val fipeCode: String? = null,
    val modelManufacturer: String? = null,
    val imageUrl: String? = null,
    val idContainer: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeString(vehicleType)
        parcel.writeString(name)
        parcel.writeString(model)
        // writeValue stores a type tag before the value, or only a null tag, so a null Long comes
        // back as null rather than 0, which writeLong could not tell apart.
        parcel.writeValue(jalravoId)
        parcel.writeValue(autopassId)
        parcel.writeValue(exactMatch)
        parcel.writeString(fipeCode)
        parcel.writeString(modelManufacturer)
        parcel.writeString(imageUrl)
        parcel.writeString(idContainer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleModelValue> = object : Parcelable.Creator<VehicleModelValue> {
            // Arguments are positional, so each read must sit where its field was written: reading
            // a Long where a String was written shifts every later field. For example jalravoId =
            // 42L returns from readValue as a Long and the cast to Long? keeps it; null returns as
            // null.
            override fun createFromParcel(parcel: Parcel): VehicleModelValue = VehicleModelValue(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(VehicleModelValue::class.java.classLoader) as Long?,
                parcel.readValue(VehicleModelValue::class.java.classLoader) as Long?,
                parcel.readValue(VehicleModelValue::class.java.classLoader) as Boolean?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<VehicleModelValue?> = arrayOfNulls(size)
        }
    }
}
