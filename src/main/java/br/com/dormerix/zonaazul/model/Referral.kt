package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject

/** The user's invite-a-friend link. */
open class Referral(
    var shareUrl: String? = null
) : RealmObject(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shareUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Referral> {
            override fun createFromParcel(parcel: Parcel) = Referral(parcel.readString())

            override fun newArray(size: Int): Array<Referral?> = arrayOfNulls(size)
        }
    }
}
