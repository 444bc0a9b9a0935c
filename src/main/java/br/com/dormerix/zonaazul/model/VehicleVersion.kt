package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A version of a vehicle model (e.g. "Extreme 4x4 Tdi V6"). The valuation screens read id, the
 * register form reads versionId; both name the version in the catalogue.
 */
data class VehicleVersion(
    var id: String? = null,
    var versionId: String? = null,
    var version: String? = null,
    var name: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(versionId)
        out.writeString(version)
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VehicleVersion> {
            override fun createFromParcel(parcel: Parcel) =
                VehicleVersion(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<VehicleVersion?> = arrayOfNulls(size)
        }
    }
}
