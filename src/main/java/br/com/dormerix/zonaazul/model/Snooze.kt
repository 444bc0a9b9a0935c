package br.com.dormerix.zonaazul.model

import io.realm.annotations.PrimaryKey
import io.realm.RealmObject

/** Whether the alarm of an activation was snoozed, kept in the local store. */
open class Snooze(
    @PrimaryKey var activationId: Long? = null,
    var snoozed: Boolean = false
) : RealmObject()
