/*
 * Parcels a form interruption's ref as a single nullable string, which CREATOR reads back from the
 * same slot.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class FormInterruption(
    val ref: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ref)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormInterruption> = object : Parcelable.Creator<FormInterruption> {
            // A ref written as null is read back as null by readString.
            override fun createFromParcel(parcel: Parcel): FormInterruption = FormInterruption(
                parcel.readString()
            )

            override fun newArray(size: Int): Array<FormInterruption?> = arrayOfNulls(size)
        }
    }
}
