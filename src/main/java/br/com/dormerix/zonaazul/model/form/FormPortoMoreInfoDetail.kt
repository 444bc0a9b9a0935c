/*
 * A titled block of bullet texts with footer notes, made Parcelable so it can travel inside
 * FormPorto; writeToParcel and createFromParcel take the three fields in the same order: title,
 * bullets, footerNotes.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class FormPortoMoreInfoDetail(
    val title: String? = null,
    val bullets: List<String>? = null,
    val footerNotes: List<String>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // writeStringList writes -1 for a null list, which createStringArrayList reads back as
        // null, so a missing list stays null while an empty one comes back empty.
        parcel.writeStringList(bullets)
        parcel.writeStringList(footerNotes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormPortoMoreInfoDetail> = object : Parcelable.Creator<FormPortoMoreInfoDetail> {
            override fun createFromParcel(parcel: Parcel): FormPortoMoreInfoDetail = FormPortoMoreInfoDetail(
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList()
            )

            override fun newArray(size: Int): Array<FormPortoMoreInfoDetail?> = arrayOfNulls(size)
        }
    }
}
