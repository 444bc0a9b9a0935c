package br.com.dormerix.zonaazul.model

/** A bank the user can pick as preferred; the bank search filters by [name]. */
class PreferredBank(var name: String? = null) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(PreferredBank::class.java)
    }
}
