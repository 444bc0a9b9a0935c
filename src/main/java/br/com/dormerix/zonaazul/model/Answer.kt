/*
 * A poll answer with one optional text, made Parcelable by hand: writeToParcel and the CREATOR
 * write and read that single string in the same order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One answer a poll question offers.
 */
class Answer(
    val text: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Answer> = object : Parcelable.Creator<Answer> {
            override fun createFromParcel(parcel: Parcel): Answer = Answer(
                parcel.readString()
            )

            override fun newArray(size: Int): Array<Answer?> = arrayOfNulls(size)
        }
    }
}
