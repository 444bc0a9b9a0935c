/*
 * Wraps one FormAction and parcels it as a nested Parcelable, so the action goes through its own
 * writeToParcel and CREATOR.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class FormCallToAction(
    val action: FormAction? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(action, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormCallToAction> = object : Parcelable.Creator<FormCallToAction> {
            // writeParcelable stored the action's class name, which is resolved here with this
            // class loader; a null action comes back null.
            override fun createFromParcel(parcel: Parcel): FormCallToAction = FormCallToAction(
                parcel.readParcelable(FormCallToAction::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<FormCallToAction?> = arrayOfNulls(size)
        }
    }
}
