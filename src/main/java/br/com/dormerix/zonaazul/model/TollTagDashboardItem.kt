package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A line of the tag statement (a toll, a recharge, the day's balance). The statement also builds
 * month separators holding only createdAt. formattedDate and formattedLabel are set by the app.
 */
data class TollTagDashboardItem(
    var createdAt: String? = null,
    var id: Long? = null,
    var type: String? = null,
    var merchantName: String? = null,
    var value: Double? = null,
    var formattedDate: String? = null,
    var formattedLabel: String? = null
) : Parcelable {
    /** A month separator's date (separators hold only createdAt); null on statement lines. */
    val month: String?
        get() = if (id == null && type == null) createdAt else null

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(createdAt)
        out.writeValue(id)
        out.writeString(type)
        out.writeString(merchantName)
        out.writeValue(value)
        out.writeString(formattedDate)
        out.writeString(formattedLabel)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TollTagDashboardItem> {
            override fun createFromParcel(parcel: Parcel): TollTagDashboardItem {
                val loader = TollTagDashboardItem::class.java.classLoader
                return TollTagDashboardItem(
                    parcel.readString(),
                    parcel.readValue(loader) as Long?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(loader) as Double?,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TollTagDashboardItem?> = arrayOfNulls(size)
        }
    }
}
