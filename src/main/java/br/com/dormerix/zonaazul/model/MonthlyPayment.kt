package br.com.dormerix.zonaazul.model

/** One installment choice of a payment option. */
data class MonthlyPayment(
    var installments: Int? = null,
    var installmentValue: Float? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(MonthlyPayment::class.java)
    }
}
