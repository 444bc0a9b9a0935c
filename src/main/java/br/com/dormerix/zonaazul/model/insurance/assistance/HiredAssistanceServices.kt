/*
 * A titled list of BasicOption items carried as a Parcelable. Because the items are written field
 * by field, writeToParcel and CREATOR.createFromParcel share a hand-made layout of title, count,
 * then five values per item, and both sides must change together.
 */
package br.com.dormerix.zonaazul.model.insurance.assistance

import android.os.Parcel
import android.os.Parcelable
import br.com.dormerix.zonaazul.model.BasicOption

/**
 * The services an assistance plan covers, under a title; handed to ServicesDetailActivity.
 */
class HiredAssistanceServices(
    val title: String? = null,
    val items: List<BasicOption>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // BasicOption is not Parcelable: the size (-1 for no list), then each option's fields.
        parcel.writeInt(items?.size ?: -1)
        items?.forEach {
            // Each item writes type, title, description and url as strings and icon through
            // writeValue, so a null icon survives; with two items the parcel holds the count 2
            // followed by ten such values.
            parcel.writeString(it.type)
            parcel.writeString(it.title)
            parcel.writeString(it.description)
            parcel.writeString(it.url)
            parcel.writeValue(it.icon)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HiredAssistanceServices> = object : Parcelable.Creator<HiredAssistanceServices> {
            override fun createFromParcel(parcel: Parcel): HiredAssistanceServices {
                val title = parcel.readString()
                val size = parcel.readInt()
                // A negative count rebuilds a null list, while 0 gives an empty list, so null and
                // empty stay distinct; the reads follow the write order type, title, description,
                // url, icon.
                val items = if (size < 0) null else List(size) {
                    BasicOption(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readValue(HiredAssistanceServices::class.java.classLoader) as Int?
                    )
                }
                return HiredAssistanceServices(title, items)
            }

            override fun newArray(size: Int): Array<HiredAssistanceServices?> = arrayOfNulls(size)
        }
    }
}
