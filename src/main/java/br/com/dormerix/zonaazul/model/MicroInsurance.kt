/*
 * Bundles a ticket, a banner and an optional balance into one Parcelable, so the three can pass
 * between Android components together.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class MicroInsurance @JvmOverloads constructor(
    val ticket: Ticket? = null,
    val banner: MicroInsuranceBanner? = null,
    /** The balance that can pay for the insurance; without it the user is sent to pay. */
    val balanceValue: Float? = null
) : Parcelable {

    /**
     * Writes ticket, banner, then balance, the same order createFromParcel reads them in;
     * reordering either side swaps values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ticket, flags)
        parcel.writeParcelable(banner, flags)
        // writeValue tags the value's type, so a null balance is written and read back as null.
        parcel.writeValue(balanceValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MicroInsurance> = object : Parcelable.Creator<MicroInsurance> {
            override fun createFromParcel(parcel: Parcel): MicroInsurance = MicroInsurance(
                parcel.readParcelable(MicroInsurance::class.java.classLoader),
                parcel.readParcelable(MicroInsurance::class.java.classLoader),
                parcel.readValue(MicroInsurance::class.java.classLoader) as Float?
            )

            override fun newArray(size: Int): Array<MicroInsurance?> = arrayOfNulls(size)
        }
    }
}
