package br.com.dormerix.zonaazul.model

/** What extending an activation buys. */
data class ActivationExtend(
    var product: Product? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<ActivationExtend>()
    }
}
