package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The order that pays a vehicle's debits. status follows the payment ("OPEN", "AUTH_FINGERPRINT",
 * "AUTH_CHALLENGE", "PAYMENT_APPROVED", ...); title, message and footerPaymentText are shown while
 * it is followed. shouldCheckForRequiredDocuments asks for the vehicle documents once it is paid.
 * monthlyInstallments and monthlyInstallmentValue are the installments it is paid in, if any,
 * and paymentMethod the method that pays it.
 */
data class TaxDebitOrder(
    var id: Long? = null,
    var status: String? = null,
    var category: String? = null,
    var paymentType: String? = null,
    var title: String? = null,
    var message: String? = null,
    var footerPaymentText: String? = null,
    var total: Float? = null,
    var subtotal: Float? = null,
    var serviceFee: Float? = null,
    var shouldCheckForRequiredDocuments: Boolean? = null,
    var monthlyInstallments: Int? = null,
    var monthlyInstallmentValue: Float? = null,
    var paymentMethod: PaymentMethod? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        listOf(id, status, category, paymentType, title, message, footerPaymentText, total, subtotal, serviceFee,
            shouldCheckForRequiredDocuments, monthlyInstallments, monthlyInstallmentValue, paymentMethod).forEach { out.writeValue(it) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TaxDebitOrder> {
            override fun createFromParcel(parcel: Parcel): TaxDebitOrder {
                val loader = TaxDebitOrder::class.java.classLoader
                return TaxDebitOrder(
                    parcel.readValue(loader) as Long?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as Float?,
                    parcel.readValue(loader) as Float?,
                    parcel.readValue(loader) as Float?,
                    parcel.readValue(loader) as Boolean?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Float?,
                    parcel.readValue(loader) as PaymentMethod?
                )
            }

            override fun newArray(size: Int): Array<TaxDebitOrder?> = arrayOfNulls(size)
        }
    }
}
