package br.com.dormerix.zonaazul.model

import io.realm.RealmObject

/** One of the user's notification settings: a switch named by key. */
open class UserConfig(
    var key: String? = null,
    var description: String? = null,
    var selected: Boolean = false
) : RealmObject()
