package br.com.dormerix.zonaazul.model

data class BankIssuer(
    var id: String? = null,
    var name: String? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<BankIssuer>()
    }
}
