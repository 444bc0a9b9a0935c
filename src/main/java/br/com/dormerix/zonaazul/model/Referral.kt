package br.com.dormerix.zonaazul.model

import io.realm.RealmObject

/** The user's invite-a-friend link. */
open class Referral(
    var shareUrl: String? = null
) : RealmObject()
