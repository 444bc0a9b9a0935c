package br.com.dormerix.zonaazul.model

import io.realm.RealmObject

/** The city the user parks in, kept in the local store (one row). */
open class City(
    var id: String? = null,
    var city: String? = null,
    var cityCode: String? = null,
    var state: String? = null
) : RealmObject()
