package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject

/** One of the user's notification settings: a switch named by key. */
open class UserConfig(
    var key: String? = null,
    var description: String? = null,
    var selected: Boolean = false
) : RealmObject(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(description)
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserConfig> {
            override fun createFromParcel(parcel: Parcel) =
                UserConfig(parcel.readString(), parcel.readString(), parcel.readInt() != 0)

            override fun newArray(size: Int): Array<UserConfig?> = arrayOfNulls(size)
        }
    }
}
