package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class InsurerCategory(
    val title: String? = null,
    val value: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsurerCategory> = object : Parcelable.Creator<InsurerCategory> {
            override fun createFromParcel(parcel: Parcel): InsurerCategory = InsurerCategory(
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<InsurerCategory?> = arrayOfNulls(size)
        }
    }
}
