package br.com.dormerix.zonaazul.model

/** A parking zone type the user picked. */
class ZoneType : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(ZoneType::class.java)
    }
}
