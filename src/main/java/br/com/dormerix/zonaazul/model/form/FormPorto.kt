/*
 * Holds bullet texts, a more-info detail, a quote form and a title, and carries them between
 * Android components as a Parcelable; writeToParcel and CREATOR.createFromParcel must handle the
 * four fields in the same order (bullets, moreInfo, form, title).
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class FormPorto(
    val bullets: List<String>? = null,
    val moreInfo: FormPortoMoreInfoDetail? = null,
    val form: FormQuote? = null,
    /** The product's name, which the screen is tracked under. */
    val title: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(bullets)
        // writeParcelable records the nested object's class name, or a null marker, so
        // readParcelable can rebuild moreInfo and form through their own creators or give back
        // null.
        parcel.writeParcelable(moreInfo, flags)
        parcel.writeParcelable(form, flags)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormPorto> = object : Parcelable.Creator<FormPorto> {
            override fun createFromParcel(parcel: Parcel): FormPorto = FormPorto(
                parcel.createStringArrayList(),
                parcel.readParcelable(FormPorto::class.java.classLoader),
                parcel.readParcelable(FormPorto::class.java.classLoader),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<FormPorto?> = arrayOfNulls(size)
        }
    }
}
