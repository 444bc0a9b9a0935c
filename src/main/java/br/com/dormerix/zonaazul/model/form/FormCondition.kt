/*
 * Parcels a form condition's checked flag as a nullable Boolean, so a condition can be true, false
 * or unset.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class FormCondition(
    val checked: Boolean? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue tags the type before the value, which keeps null distinct from false when
        // readValue reads it back.
        parcel.writeValue(checked)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormCondition> = object : Parcelable.Creator<FormCondition> {
            override fun createFromParcel(parcel: Parcel): FormCondition = FormCondition(
                parcel.readValue(FormCondition::class.java.classLoader) as Boolean?
            )

            override fun newArray(size: Int): Array<FormCondition?> = arrayOfNulls(size)
        }
    }
}
