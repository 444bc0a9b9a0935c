/*
 * A title plus the HiredAssistanceServices it lists, made Parcelable: the title is written first
 * and the services object after it, and CREATOR reads them in that order.
 */
package br.com.dormerix.zonaazul.model.insurance.assistance

import android.os.Parcel
import android.os.Parcelable

class HiredAssistance(
    val title: String? = null,
    val services: HiredAssistanceServices? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeParcelable(services, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HiredAssistance> = object : Parcelable.Creator<HiredAssistance> {
            // The services are rebuilt by HiredAssistanceServices' own CREATOR, found through its
            // class loader; a null services object comes back as null.
            override fun createFromParcel(parcel: Parcel): HiredAssistance =
                HiredAssistance(parcel.readString(), parcel.readParcelable(HiredAssistanceServices::class.java.classLoader))

            override fun newArray(size: Int): Array<HiredAssistance?> = arrayOfNulls(size)
        }
    }
}
