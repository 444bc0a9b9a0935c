package br.com.dormerix.zonaazul.model

import io.realm.RealmObject

/** A scheduled alarm of an activation timer, kept in the local store. */
open class Alarm(
    var timerId: Long? = null
) : RealmObject()
