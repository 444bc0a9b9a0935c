package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject

/**
 * A vehicle of the user, kept in the local store and handed between screens as "VEHICLE_EXTRA".
 * All constructor parameters have defaults, so Kotlin also emits the no-argument constructor the
 * store needs. Parcelling writes and reads the fields in declaration order.
 */
open class Vehicle(
    var id: Long? = null,
    var type: String? = null,
    var state: String? = null,
    var registrationPlate: String? = null,
    var brand: String? = null,
    var brandId: String? = null,
    var model: String? = null,
    var modelId: String? = null,
    var version: String? = null,
    var versionId: String? = null,
    var year: Int? = null,
    var renavam: String? = null,
    var ownersDocument: String? = null,
    var imageUrl: String? = null,
    var hasInsurance: Boolean? = null,
    var uniqueIdentifier: String? = null
) : RealmObject(), Parcelable, Comparable<Vehicle> {

    /** A new vehicle picked on the plate screen: no id yet. */
    constructor(
        type: String?,
        state: String?,
        registrationPlate: String?,
        brand: String?,
        brandId: String?,
        model: String?,
        modelId: String?
    ) : this(null, type, state, registrationPlate, brand, brandId, model, modelId)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(type)
        parcel.writeString(state)
        parcel.writeString(registrationPlate)
        parcel.writeString(brand)
        parcel.writeString(brandId)
        parcel.writeString(model)
        parcel.writeString(modelId)
        parcel.writeString(version)
        parcel.writeString(versionId)
        parcel.writeValue(year)
        parcel.writeString(renavam)
        parcel.writeString(ownersDocument)
        parcel.writeString(imageUrl)
        parcel.writeValue(hasInsurance)
        parcel.writeString(uniqueIdentifier)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Vehicle> {
            override fun createFromParcel(parcel: Parcel): Vehicle {
                val loader = Vehicle::class.java.classLoader
                return Vehicle(
                    parcel.readValue(loader) as Long?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(loader) as Int?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(loader) as Boolean?,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Vehicle?> = arrayOfNulls(size)
        }
    }
}
