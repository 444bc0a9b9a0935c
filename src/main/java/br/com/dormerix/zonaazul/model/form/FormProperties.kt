/*
 * A list of form fields plus an image address, made Parcelable; the fields travel as a typed list,
 * so reading them back needs FormField.CREATOR.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class FormProperties(
    val fields: List<FormField>? = null,
    val imageUrl: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeTypedList stores no class names, so each element must be a FormField for
        // createTypedArrayList(FormField.CREATOR) to read it back; a null list comes back as null.
        parcel.writeTypedList(fields)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormProperties> = object : Parcelable.Creator<FormProperties> {
            override fun createFromParcel(parcel: Parcel): FormProperties = FormProperties(
                parcel.createTypedArrayList(FormField.CREATOR),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<FormProperties?> = arrayOfNulls(size)
        }
    }
}
