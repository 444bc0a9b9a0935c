package br.com.dormerix.zonaazul.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The dashboard cards last loaded for one vehicle, kept in the local store under the vehicle's id
 * so the home screen can show them before fresh ones arrive.
 */
open class DashboardVehicle(
    @PrimaryKey
    var id: Long? = null,
    var dashboards: RealmList<Dashboard>? = null
) : RealmObject()
