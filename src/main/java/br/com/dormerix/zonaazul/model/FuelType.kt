package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject

/**
 * A fuel (e.g. FuelType("gasoline", name = "Gasolina")) or one of its subtypes, stored with the
 * vehicle it fuels. Lists compare fuel types by type, which is the key sent to the server.
 */
open class FuelType(
    var type: String? = null,
    var name: String? = null,
    var title: String? = null
) : RealmObject(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(name)
        out.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FuelType> {
            override fun createFromParcel(parcel: Parcel) = FuelType(parcel.readString(), parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<FuelType?> = arrayOfNulls(size)
        }
    }
}
