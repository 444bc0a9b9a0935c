package br.com.dormerix.zonaazul.model

/** One installment choice of a payment option. */
data class MonthlyPayment(
    var installments: Int? = null,
    var value: Float? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<MonthlyPayment>()
    }
}
