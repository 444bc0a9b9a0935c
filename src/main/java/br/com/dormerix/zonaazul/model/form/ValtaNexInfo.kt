package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable
import br.com.dormerix.zonaazul.model.KeyValue

/**
 * The form to open after a quote, with the values it starts from (info: key and value pairs).
 */
class ValtaNexInfo(
    val formId: String? = null,
    val info: List<KeyValue>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(formId)
        // KeyValue is not Parcelable: the size (-1 for no list), then each key and value.
        parcel.writeInt(info?.size ?: -1)
        info?.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValtaNexInfo> = object : Parcelable.Creator<ValtaNexInfo> {
            override fun createFromParcel(parcel: Parcel): ValtaNexInfo {
                val formId = parcel.readString()
                val size = parcel.readInt()
                val info = if (size < 0) null else List(size) { KeyValue(parcel.readString(), parcel.readString()) }
                return ValtaNexInfo(formId, info)
            }

            override fun newArray(size: Int): Array<ValtaNexInfo?> = arrayOfNulls(size)
        }
    }
}
