package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A model in the vehicle valuation with the model years it is priced in, each with its versions
 * (the year and version screens of the valuation).
 */
data class VehicleBrandModelYears(
    val brand: String? = null,
    val brandId: String? = null,
    val model: String? = null,
    val modelId: String? = null,
    val years: List<VehiclePriceYear>? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(brand)
        out.writeString(brandId)
        out.writeString(model)
        out.writeString(modelId)
        out.writeTypedList(years)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VehicleBrandModelYears> {
            override fun createFromParcel(parcel: Parcel) = VehicleBrandModelYears(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.createTypedArrayList(VehiclePriceYear.CREATOR)
            )

            override fun newArray(size: Int): Array<VehicleBrandModelYears?> = arrayOfNulls(size)
        }
    }
}
