package br.com.dormerix.zonaazul.model

data class PreferredBank(
    var name: String? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(PreferredBank::class.java)
    }
}
