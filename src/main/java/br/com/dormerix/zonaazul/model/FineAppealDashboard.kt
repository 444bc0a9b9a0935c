package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Home of the fine appeals: the user's appeals, the form that starts a new one (typeformUrl) and
 * whether the terms are shown before an appeal is added.
 */
data class FineAppealDashboard(
    var typeformUrl: String? = null,
    var showTermsOnAdd: Boolean? = null,
    var items: List<FineAppealItem>? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(typeformUrl)
        out.writeValue(showTermsOnAdd)
        out.writeTypedList(items)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FineAppealDashboard> {
            override fun createFromParcel(parcel: Parcel) = FineAppealDashboard(
                parcel.readString(),
                parcel.readValue(FineAppealDashboard::class.java.classLoader) as Boolean?,
                parcel.createTypedArrayList(FineAppealItem.CREATOR)
            )

            override fun newArray(size: Int): Array<FineAppealDashboard?> = arrayOfNulls(size)
        }
    }
}
