/*
 * One selectable form option with its id, text, a regex and an image URL, parcelled as four
 * strings written and read in the same order.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable
import br.com.dormerix.zonaazul.model.Comparable

/**
 * Comparable here is the model package's own interface, named by the explicit import, which takes
 * precedence over kotlin.Comparable.
 */
class FormOption(
    val id: String? = null,
    val text: String? = null,
    val regex: String? = null,
    val imageUrl: String? = null
) : Parcelable, Comparable<FormOption> {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(text)
        parcel.writeString(regex)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormOption> = object : Parcelable.Creator<FormOption> {
            // The argument order must follow writeToParcel's: id, text, regex, imageUrl.
            override fun createFromParcel(parcel: Parcel): FormOption = FormOption(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<FormOption?> = arrayOfNulls(size)
        }
    }
}
