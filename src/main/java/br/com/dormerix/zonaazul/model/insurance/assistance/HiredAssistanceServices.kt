package br.com.dormerix.zonaazul.model.insurance.assistance

import android.os.Parcel
import android.os.Parcelable

class HiredAssistanceServices(
    val title: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HiredAssistanceServices> = object : Parcelable.Creator<HiredAssistanceServices> {
            override fun createFromParcel(parcel: Parcel): HiredAssistanceServices = HiredAssistanceServices(
                parcel.readString()
            )

            override fun newArray(size: Int): Array<HiredAssistanceServices?> = arrayOfNulls(size)
        }
    }
}
