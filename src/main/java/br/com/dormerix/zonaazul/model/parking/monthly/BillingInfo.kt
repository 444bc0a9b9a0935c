/*
 * Holds an optional title and subtitle, parcelled as two nullable strings in declaration order.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcel
import android.os.Parcelable

data class BillingInfo(
    val title: String? = null,
    val subtitle: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BillingInfo> {
            // Reads title before subtitle to match writeToParcel. Because this is a data class, a
            // round-tripped copy equals the original.
            override fun createFromParcel(parcel: Parcel) = BillingInfo(
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<BillingInfo?> = arrayOfNulls(size)
        }
    }
}
