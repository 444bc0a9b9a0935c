/*
 * Parcels a metrics field name as one nullable string, which CREATOR reads back from the slot that
 * writeToParcel fills.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class FormMetrics(
    val fieldName: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fieldName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormMetrics> = object : Parcelable.Creator<FormMetrics> {
            // readString gives back null for a fieldName written as null, so an unset name
            // survives the round trip.
            override fun createFromParcel(parcel: Parcel): FormMetrics = FormMetrics(
                parcel.readString()
            )

            override fun newArray(size: Int): Array<FormMetrics?> = arrayOfNulls(size)
        }
    }
}
