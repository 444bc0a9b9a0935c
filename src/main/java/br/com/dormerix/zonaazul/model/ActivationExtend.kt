package br.com.dormerix.zonaazul.model

/** What extending an activation buys. */
data class ActivationExtend(
    var product: Product? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(ActivationExtend::class.java)
    }
}
