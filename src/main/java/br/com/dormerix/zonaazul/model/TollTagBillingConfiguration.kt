/*
 * Moves a plate's tag billing configuration across a Parcel; createFromParcel reads the fields in
 * the order writeToParcel writes them.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * How a plate's tag is paid: the payment method charged and whether recharges are automatic.
 */
data class TollTagBillingConfiguration(
    var id: Long? = null,
    var registrationPlate: String? = null,
    var paymentMethodId: String? = null,
    var automaticRecharge: Boolean? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The nullable Long and Boolean go through writeValue, which records null, where writeLong
        // or writeInt could not. The strings use writeString, which also accepts null.
        out.writeValue(id)
        out.writeString(registrationPlate)
        out.writeString(paymentMethodId)
        out.writeValue(automaticRecharge)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TollTagBillingConfiguration> {
            override fun createFromParcel(parcel: Parcel): TollTagBillingConfiguration {
                // The class loader lets readValue resolve the boxed types it reads back.
                val loader = TollTagBillingConfiguration::class.java.classLoader
                return TollTagBillingConfiguration(
                    parcel.readValue(loader) as Long?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(loader) as Boolean?
                )
            }

            override fun newArray(size: Int): Array<TollTagBillingConfiguration?> = arrayOfNulls(size)
        }
    }
}
