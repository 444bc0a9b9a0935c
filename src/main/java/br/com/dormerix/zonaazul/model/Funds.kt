package br.com.dormerix.zonaazul.model

import io.realm.RealmObject

/** The user's parking balance, kept in the local store. */
open class Funds(
    var lastKnownCads: Int? = null
) : RealmObject(), JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(Funds::class.java)
    }
}
