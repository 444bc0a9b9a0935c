package br.com.dormerix.zonaazul.model

/** A bank that issues a payment method. */
data class BankIssuer(
    var enabled: Boolean = false
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(BankIssuer::class.java)
    }
}
