package br.com.dormerix.zonaazul.model

/** One installment choice of a payment option. */
data class MonthlyPayment(
    var installments: Int? = null,
    var value: Float? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(MonthlyPayment::class.java)
    }
}
