/*
 * A titled quote form with its fields and the partner offering it, made Parcelable; the order of
 * writes in writeToParcel (title, fields, partner) must match the order of reads in CREATOR.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class FormQuote(
    val title: String? = null,
    val fields: List<FormField>? = null,
    /** The insurer that offers the quote (its direct debit terms among its metadata). */
    val partner: Partner? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeTypedList(fields)
        // Partner keeps its own parcel layout, so the partner is rebuilt by Partner's CREATOR,
        // found through the class name writeParcelable stores; a null partner stays null.
        parcel.writeParcelable(partner, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormQuote> = object : Parcelable.Creator<FormQuote> {
            override fun createFromParcel(parcel: Parcel): FormQuote = FormQuote(
                parcel.readString(),
                parcel.createTypedArrayList(FormField.CREATOR),
                parcel.readParcelable(Partner::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<FormQuote?> = arrayOfNulls(size)
        }
    }
}
