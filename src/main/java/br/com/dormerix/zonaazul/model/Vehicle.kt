package br.com.dormerix.zonaazul.model

import io.realm.RealmList
import io.realm.RealmObject

/**
 * A vehicle of the user, kept in the local store and handed between screens as "VEHICLE_EXTRA".
 * All constructor parameters have defaults, so Kotlin also emits the no-argument constructor the
 * store needs.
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
    var uniqueIdentifier: String? = null,
    var fuelTypes: RealmList<FuelType>? = null,
    var activation: Activation? = null
) : RealmObject(), JsonParcelable, Comparable<Vehicle> {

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

    /** Whether the vehicle is ticked in a pick list (automatic activation). */
    var selected: Boolean = false

    /** The brand's logo for the screen density, set when the year is picked on a new vehicle. */
    var brandImageUrl: String? = null

    companion object {
        @JvmField
        val CREATOR = jsonCreator(Vehicle::class.java)
    }
}
