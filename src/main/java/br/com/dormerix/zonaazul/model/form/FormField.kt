/*
 * One form field holds its identifiers and texts, a checked flag, a value, option and group lists,
 * and nested properties, metrics, visibility and interruption objects. writeToParcel writes all
 * thirteen parts in constructor order, and CREATOR reads them back in that exact order. Adding or
 * moving a field therefore means changing both in step.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class FormField(
    val id: String? = null,
    val type: String? = null,
    val title: String? = null,
    val text: String? = null,
    val subtext: String? = null,
    val checked: Boolean? = null,
    val value: VehicleModelValue? = null,
    val options: List<FormOption>? = null,
    val groups: List<FormQuote>? = null,
    val properties: FormProperties? = null,
    val metrics: FormMetrics? = null,
    val visibility: FormVisibility? = null,
    val processInterruption: FormInterruption? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(subtext)
        // writeValue keeps a null checked flag distinct from false.
        parcel.writeValue(checked)
        parcel.writeParcelable(value, flags)
        // writeTypedList writes a marker for a null list, which createTypedArrayList turns back
        // into null.
        parcel.writeTypedList(options)
        parcel.writeTypedList(groups)
        parcel.writeParcelable(properties, flags)
        parcel.writeParcelable(metrics, flags)
        parcel.writeParcelable(visibility, flags)
        parcel.writeParcelable(processInterruption, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormField> = object : Parcelable.Creator<FormField> {
            // Each read must match the write at the same position; readParcelable takes the
            // concrete class from the parcel, so one class loader serves every nested object.
            override fun createFromParcel(parcel: Parcel): FormField = FormField(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(FormField::class.java.classLoader) as Boolean?,
                parcel.readParcelable(FormField::class.java.classLoader),
                parcel.createTypedArrayList(FormOption.CREATOR),
                parcel.createTypedArrayList(FormQuote.CREATOR),
                parcel.readParcelable(FormField::class.java.classLoader),
                parcel.readParcelable(FormField::class.java.classLoader),
                parcel.readParcelable(FormField::class.java.classLoader),
                parcel.readParcelable(FormField::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<FormField?> = arrayOfNulls(size)
        }
    }
}
