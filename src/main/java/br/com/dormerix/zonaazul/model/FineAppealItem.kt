/*
 * Round-trips through a Parcel in a fixed order: id, then title, then status. createFromParcel
 * must read them back in that same order. FineAppealDashboard's typed list rebuilds its items with
 * this CREATOR.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One fine appeal of the user; status is "PROCESSING" while the appeal document is being made.
 */
data class FineAppealItem(
    var id: Long? = null,
    var title: String? = null,
    var status: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeValue tags the value with its type, so a null id reads back as null instead of
        // breaking a primitive read.
        out.writeValue(id)
        out.writeString(title)
        out.writeString(status)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FineAppealItem> {
            override fun createFromParcel(parcel: Parcel) = FineAppealItem(
                parcel.readValue(FineAppealItem::class.java.classLoader) as Long?,
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<FineAppealItem?> = arrayOfNulls(size)
        }
    }
}
