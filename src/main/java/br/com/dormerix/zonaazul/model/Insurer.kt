/*
 * An insurer as a Parcelable: its id, names and descriptions, an expiration month, a policy URL
 * and its categories. writeToParcel and CREATOR must keep the same order of eight values. Nullable
 * numbers go through writeValue and readValue so that a null survives the trip, and the categories
 * are rebuilt with InsurerCategory.CREATOR.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class Insurer(
    val insurerId: Long? = null,
    val name: String? = null,
    val title: String? = null,
    val description: String? = null,
    val subDescription: String? = null,
    val expirationMonth: Int? = null,
    var insurancePolicyUrl: String? = null,
    private val categories: List<InsurerCategory>? = null
) : Parcelable {

    // A function, not a property: its Kotlin callers call getCategories().
    fun getCategories(): List<InsurerCategory>? = categories


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(insurerId)
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(subDescription)
        parcel.writeValue(expirationMonth)
        parcel.writeString(insurancePolicyUrl)
        // InsurerCategory writes nothing, so only the list's length (or -1 for a null list)
        // carries over, and each category reads back as a fresh empty instance.
        parcel.writeTypedList(categories)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Insurer> = object : Parcelable.Creator<Insurer> {
            override fun createFromParcel(parcel: Parcel): Insurer = Insurer(
                parcel.readValue(Insurer::class.java.classLoader) as Long?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Insurer::class.java.classLoader) as Int?,
                parcel.readString(),
                parcel.createTypedArrayList(InsurerCategory.CREATOR)
            )

            override fun newArray(size: Int): Array<Insurer?> = arrayOfNulls(size)
        }
    }
}
