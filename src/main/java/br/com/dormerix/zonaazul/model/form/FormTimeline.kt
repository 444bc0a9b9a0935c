/*
 * Holds a list of step labels and the index of the current step, parcelled as a string list
 * followed by an optional int.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class FormTimeline(
    var steps: List<String>? = null,
    var currentStep: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list round-trips as null, because createStringArrayList returns null for the
        // marker that writeStringList writes.
        parcel.writeStringList(steps)
        // Presence flag precedes the optional value
        val step = currentStep
        if (step == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(step)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FormTimeline> {
            override fun createFromParcel(parcel: Parcel) = FormTimeline(
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int): Array<FormTimeline?> = arrayOfNulls(size)
        }
    }
}
