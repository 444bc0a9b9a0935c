package br.com.dormerix.zonaazul.model

import io.realm.RealmList
import io.realm.RealmObject

/** The cards a stacked home screen card pages through. */
open class DashboardStack(
    var items: RealmList<Dashboard>? = null
) : RealmObject()
