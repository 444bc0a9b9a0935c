package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

/** The insurer behind a quote: its name and its documents ([metadata]). */
class Partner(
    val name: String? = null,
    val metadata: Metadata? = null
) : Parcelable {

    /** The insurer's documents: the terms of paying by direct debit (a PDF address). */
    class Metadata(val directDebitTermConditionPdf: String? = null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(metadata?.directDebitTermConditionPdf)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Partner> = object : Parcelable.Creator<Partner> {
            override fun createFromParcel(parcel: Parcel): Partner {
                val name = parcel.readString()
                val pdf = parcel.readString()
                return Partner(name, if (pdf != null) Metadata(pdf) else null)
            }

            override fun newArray(size: Int): Array<Partner?> = arrayOfNulls(size)
        }
    }
}
