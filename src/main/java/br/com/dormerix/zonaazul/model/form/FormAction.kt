/*
 * Carries a form action's title across Android parcels as a single string, written and read in the
 * same slot.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class FormAction(
    val title: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormAction> = object : Parcelable.Creator<FormAction> {
            // Reads back the one string writeToParcel wrote; a null title stays null.
            override fun createFromParcel(parcel: Parcel): FormAction = FormAction(
                parcel.readString()
            )

            override fun newArray(size: Int): Array<FormAction?> = arrayOfNulls(size)
        }
    }
}
