/*
 * Groups insurance quotes under a title and description and moves the group through a Parcel. Each
 * quote is written with its own writeToParcel and read back with InsuranceQuote.CREATOR, so both
 * sides must agree on a quote's layout. The count is written first because the quote bodies carry
 * no separators.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class InsuranceQuotationGroup(
    val title: String?,
    val description: String?,
    val quotes: List<InsuranceQuote>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        // Presence flag, then size and each quote
        if (quotes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: two quotes write ints 1 and 2, then both bodies. An empty list writes 1 and
            // 0 and reads back as an empty list, not as null.
            parcel.writeInt(quotes.size)
            for (quote in quotes) {
                quote.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InsuranceQuotationGroup> {
            override fun createFromParcel(parcel: Parcel): InsuranceQuotationGroup {
                val title = parcel.readString()
                val description = parcel.readString()
                val quotes: ArrayList<InsuranceQuote>?
                if (parcel.readInt() == 0) {
                    quotes = null
                } else {
                    val size = parcel.readInt()
                    // Presized from the stored count; repeat runs zero times when the count is 0.
                    quotes = ArrayList(size)
                    repeat(size) {
                        quotes.add(InsuranceQuote.CREATOR.createFromParcel(parcel))
                    }
                }
                return InsuranceQuotationGroup(title, description, quotes)
            }

            override fun newArray(size: Int): Array<InsuranceQuotationGroup?> = arrayOfNulls(size)
        }
    }
}
