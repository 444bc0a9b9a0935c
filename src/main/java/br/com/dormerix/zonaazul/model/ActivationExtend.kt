package br.com.dormerix.zonaazul.model

/** What extending an activation buys, and whether the balance can pay it. */
data class ActivationExtend(
    var product: Product? = null,
    var hasFunds: Boolean? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(ActivationExtend::class.java)
    }
}
