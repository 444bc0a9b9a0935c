/*
 * Pairs a reference string with a FormCondition and carries them as a Parcelable: ref first, then
 * condition, in both writeToParcel and createFromParcel.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class FormVisibility(
    val ref: String? = null,
    val condition: FormCondition? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ref)
        parcel.writeParcelable(condition, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormVisibility> = object : Parcelable.Creator<FormVisibility> {
            // readParcelable uses this class's class loader to find FormCondition's CREATOR by the
            // class name that writeParcelable stored; a null condition reads back as null.
            override fun createFromParcel(parcel: Parcel): FormVisibility = FormVisibility(
                parcel.readString(),
                parcel.readParcelable(FormVisibility::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<FormVisibility?> = arrayOfNulls(size)
        }
    }
}
