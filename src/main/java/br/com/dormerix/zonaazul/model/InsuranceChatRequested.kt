/*
 * A Parcelable with no state. It writes nothing to a parcel, and reading one back just builds a
 * fresh instance, so passing it on carries only its type.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class InsuranceChatRequested : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsuranceChatRequested> = object : Parcelable.Creator<InsuranceChatRequested> {
            // Reads nothing, matching writeToParcel, so the parcel's position is left where the
            // next value starts.
            override fun createFromParcel(parcel: Parcel): InsuranceChatRequested = InsuranceChatRequested()

            override fun newArray(size: Int): Array<InsuranceChatRequested?> = arrayOfNulls(size)
        }
    }
}
