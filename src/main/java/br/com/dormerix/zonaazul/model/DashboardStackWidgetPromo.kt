package br.com.dormerix.zonaazul.model

import io.realm.RealmObject

/** A promotion strip of a home screen card; a tap opens url. */
open class DashboardStackWidgetPromo(
    var url: String? = null
) : RealmObject()
