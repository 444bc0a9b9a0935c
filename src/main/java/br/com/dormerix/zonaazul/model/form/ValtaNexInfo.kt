package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class ValtaNexInfo(
    val formId: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(formId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValtaNexInfo> = object : Parcelable.Creator<ValtaNexInfo> {
            override fun createFromParcel(parcel: Parcel): ValtaNexInfo = ValtaNexInfo(
                parcel.readString()
            )

            override fun newArray(size: Int): Array<ValtaNexInfo?> = arrayOfNulls(size)
        }
    }
}
