package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A model handed between screens in intent extras: it is parcelled as its Java serialized form, so
 * every field (and every model it holds) travels and reads back equal.
 */
interface SerialParcelable : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)
}

/** The CREATOR of a [SerialParcelable] model T. */
inline fun <reified T : SerialParcelable> serialCreator(): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T = source.readSerializable() as T

        override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
    }
