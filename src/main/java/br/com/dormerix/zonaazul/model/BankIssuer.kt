package br.com.dormerix.zonaazul.model

data class BankIssuer(
    var id: String? = null,
    var name: String? = null,
    var enabled: Boolean = false
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(BankIssuer::class.java)
    }
}
