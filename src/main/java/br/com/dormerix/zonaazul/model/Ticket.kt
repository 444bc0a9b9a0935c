package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The ticket of a micro insurance shown on its receipt, with the way to reach help about it.
 */
data class Ticket(
    val help: Help? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(help, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Ticket> {
            override fun createFromParcel(parcel: Parcel) = Ticket(parcel.readParcelable(Ticket::class.java.classLoader))
            override fun newArray(size: Int): Array<Ticket?> = arrayOfNulls(size)
        }
    }
}
