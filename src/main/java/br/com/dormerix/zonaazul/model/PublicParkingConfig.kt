package br.com.dormerix.zonaazul.model

import io.realm.RealmObject

/** The public parking settings of a city, kept in the local store. */
open class PublicParkingConfig : RealmObject() {
    /** Whether new plates default to the Mercosul standard (no hyphen); null leaves it to the city. */
    var registrationPlateDefaultsToMercosulStandard: Boolean? = null

    /** Whether a running activation can be stopped early in the city; null leaves it to the city's code. */
    var supportsActivationStop: Boolean? = null
}
