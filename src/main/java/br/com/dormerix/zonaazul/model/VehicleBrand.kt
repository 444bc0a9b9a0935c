package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A brand and model picked in the vehicle search. image maps a locale key to the brand's image
 * URL; years lists the model years the model is sold in.
 */
data class VehicleBrand @JvmOverloads constructor(
    var brand: String? = null,
    var model: String? = null,
    var brandId: String? = null,
    var modelId: String? = null,
    var image: Map<String, String>? = null,
    var years: IntArray? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(brand)
        out.writeString(model)
        out.writeString(brandId)
        out.writeString(modelId)
        out.writeValue(image)
        out.writeIntArray(years)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VehicleBrand> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = VehicleBrand(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(VehicleBrand::class.java.classLoader) as Map<String, String>?,
                parcel.createIntArray()
            )

            override fun newArray(size: Int): Array<VehicleBrand?> = arrayOfNulls(size)
        }
    }
}
