/*
 * An entry of Insurer's categories list, parcelled with no content: writeToParcel writes nothing
 * and CREATOR returns a new empty instance, which Insurer's typed category list relies on.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class InsurerCategory : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsurerCategory> = object : Parcelable.Creator<InsurerCategory> {
            override fun createFromParcel(parcel: Parcel): InsurerCategory = InsurerCategory()

            override fun newArray(size: Int): Array<InsurerCategory?> = arrayOfNulls(size)
        }
    }
}
