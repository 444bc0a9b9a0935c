package br.com.dormerix.zonaazul.model

/** A redeem (discount) code offered with a payment option. */
data class Redeem(
    var code: String? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(Redeem::class.java)
    }
}
