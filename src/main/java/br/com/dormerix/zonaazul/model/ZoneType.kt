package br.com.dormerix.zonaazul.model

/** A parking zone type the user picked. */
class ZoneType : JsonParcelable, Comparable<ZoneType> {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(ZoneType::class.java)
    }
}
