package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class InsuranceQuote(
    val id: String? = null,
    val requestId: String? = null,
    val title: String? = null,
    val type: String? = null,
    val segment: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(requestId)
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(segment)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsuranceQuote> = object : Parcelable.Creator<InsuranceQuote> {
            override fun createFromParcel(parcel: Parcel): InsuranceQuote = InsuranceQuote(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<InsuranceQuote?> = arrayOfNulls(size)
        }
    }
}
