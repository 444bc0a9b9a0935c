package br.com.dormerix.zonaazul.model

import io.realm.RealmList
import io.realm.RealmObject

/**
 * The signed-in user, kept in the local store (one row) and handed between the account screens as
 * "USER_EXTRA".
 */
open class User(
    var id: Long? = null,
    var name: String? = null,
    var email: String? = null,
    var document: String? = null,
    var password: String? = null,
    var phoneNumber: String? = null,
    var birthdate: String? = null,
    var acceptTermsOfUse: Boolean? = null,
    var referralCode: String? = null,
    var socialProvider: String? = null,
    var token: String? = null,
    var refreshToken: String? = null,
    var tfaHash: String? = null,
    var publicKey: String? = null,
    var configs: RealmList<UserConfig>? = null,
    var referral: Referral? = null,
    var funds: Funds? = null,
    var pendingOrder: Order? = null
) : RealmObject(), JsonParcelable {

    /** The federative unit the user lives in; a new vehicle's registration state starts from it. */
    var state: String? = null

    companion object {
        @JvmField
        val CREATOR = jsonCreator(User::class.java)
    }
}
