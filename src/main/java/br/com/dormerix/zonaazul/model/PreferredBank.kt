package br.com.dormerix.zonaazul.model

data class PreferredBank(
    var name: String? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<PreferredBank>()
    }
}
