package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A value asked when a fueling is registered (e.g. the odometer). The answer is sent under field;
 * decimal is the number of decimal places the input takes.
 */
data class FuelQuestion(
    val field: String? = null,
    val subtitle: String? = null,
    val placeholder: String? = null,
    val decimal: Int? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(field)
        out.writeString(subtitle)
        out.writeString(placeholder)
        out.writeValue(decimal)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FuelQuestion> {
            override fun createFromParcel(parcel: Parcel) = FuelQuestion(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(FuelQuestion::class.java.classLoader) as Int?
            )

            override fun newArray(size: Int): Array<FuelQuestion?> = arrayOfNulls(size)
        }
    }
}
