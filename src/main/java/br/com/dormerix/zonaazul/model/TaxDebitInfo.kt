/*
 * Passes a vehicle debit, its grouped debits and its paying order across a Parcel, writing every
 * field with writeValue and reading them back in the same order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One debit of a vehicle (e.g. a fine): whether it can be paid and is selected for payment, the
 * debits grouped under it and the order that pays it.
 */
data class TaxDebitInfo(
    var id: Long? = null,
    var title: String? = null,
    var referenceCode: String? = null,
    var amount: Float? = null,
    var paymentEnabled: Boolean? = null,
    var selected: Boolean? = null,
    var grouped: List<TaxDebitInfo>? = null,
    var order: TaxDebitOrder? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeValue handles every type here: nulls, boxed numbers, the grouped list element by
        // element, and the Parcelable order with its class name. Reordering this list breaks the
        // reads below.
        listOf(id, title, referenceCode, amount, paymentEnabled, selected, grouped, order).forEach { out.writeValue(it) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TaxDebitInfo> {
            // The list cast cannot be checked at runtime. readValue yields a List whose elements
            // are rebuilt through their own creators via the class loader.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): TaxDebitInfo {
                val loader = TaxDebitInfo::class.java.classLoader
                return TaxDebitInfo(
                    parcel.readValue(loader) as Long?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as Float?,
                    parcel.readValue(loader) as Boolean?,
                    parcel.readValue(loader) as Boolean?,
                    parcel.readValue(loader) as List<TaxDebitInfo>?,
                    parcel.readValue(loader) as TaxDebitOrder?
                )
            }

            override fun newArray(size: Int): Array<TaxDebitInfo?> = arrayOfNulls(size)
        }
    }
}
