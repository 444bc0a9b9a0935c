package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/** A message for the user: a title and a body (the body may hold HTML). */
data class Message(
    var title: String? = null,
    var body: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(body)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Message> {
            override fun createFromParcel(parcel: Parcel) = Message(parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<Message?> = arrayOfNulls(size)
        }
    }
}
