package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A toll tag order: the plates it is for, the recipient and delivery address, the delivery
 * tracking status and, once delivered, the vehicles the tags are bound to. A tag moved from
 * another issuer may need a manual portability step.
 */
data class TagOrder(
    var id: Long? = null,
    var registrationPlates: List<String>? = null,
    var name: String? = null,
    var phone: String? = null,
    var address: UserAddress? = null,
    var replaceReason: String? = null,
    var trackingStatus: String? = null,
    var manualPortabilityNeeded: Boolean? = null,
    var manualPortabilityEnabled: Boolean? = null,
    var tagOrderVehicles: List<TagOrderVehicle>? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeValue(id)
        out.writeStringList(registrationPlates)
        out.writeString(name)
        out.writeString(phone)
        // UserAddress is not parcelable: a marker, then its fields in declaration order.
        val a = address
        out.writeInt(if (a == null) 0 else 1)
        if (a != null) {
            listOf(a.zipCode, a.city, a.state, a.district, a.street, a.number, a.complement, a.label, a.instructions)
                .forEach { out.writeString(it) }
        }
        out.writeString(replaceReason)
        out.writeString(trackingStatus)
        out.writeValue(manualPortabilityNeeded)
        out.writeValue(manualPortabilityEnabled)
        out.writeTypedList(tagOrderVehicles)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TagOrder> {
            override fun createFromParcel(parcel: Parcel): TagOrder {
                val loader = TagOrder::class.java.classLoader
                return TagOrder(
                    parcel.readValue(loader) as Long?,
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else UserAddress(
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
                    ),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(loader) as Boolean?,
                    parcel.readValue(loader) as Boolean?,
                    parcel.createTypedArrayList(TagOrderVehicle.CREATOR)
                )
            }

            override fun newArray(size: Int): Array<TagOrder?> = arrayOfNulls(size)
        }
    }
}
