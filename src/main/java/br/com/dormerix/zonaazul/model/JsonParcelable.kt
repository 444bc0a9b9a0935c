package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * A model handed between screens in intent extras: it is parcelled as its JSON form (the one the
 * server sends), so every field, and every model it holds, reads back equal.
 */
interface JsonParcelable : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))
}

/** The CREATOR of a [JsonParcelable] model of the given type. */
fun <T : JsonParcelable> jsonCreator(type: Class<T>): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T =
            Gson().fromJson(source.readString(), type)

        @Suppress("UNCHECKED_CAST")
        override fun newArray(size: Int): Array<T?> =
            java.lang.reflect.Array.newInstance(type, size) as Array<T?>
    }
