package br.com.dormerix.zonaazul.model

/** A redeem (discount) code offered with a payment option. */
data class Redeem(
    var code: String? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<Redeem>()
    }
}
