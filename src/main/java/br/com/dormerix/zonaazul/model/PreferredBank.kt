package br.com.dormerix.zonaazul.model

/** A bank the user can pick as preferred. */
class PreferredBank : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(PreferredBank::class.java)
    }
}
