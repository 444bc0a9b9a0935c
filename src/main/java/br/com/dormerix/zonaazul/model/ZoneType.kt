package br.com.dormerix.zonaazul.model

data class ZoneType(
    var id: Long? = null,
    var name: String? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(ZoneType::class.java)
    }
}
