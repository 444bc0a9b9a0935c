package br.com.dormerix.zonaazul.model

data class ZoneType(
    var id: Long? = null,
    var name: String? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<ZoneType>()
    }
}
