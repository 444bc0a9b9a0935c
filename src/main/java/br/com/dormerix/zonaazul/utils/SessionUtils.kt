package br.com.dormerix.zonaazul.utils

import android.content.Context
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.model.Vehicle
import io.realm.Realm

object SessionUtils {

    /**
     * Ends the local session: the stored user and vehicles are removed, and [document] is kept as
     * the last document used to log in, so the login form offers it again.
     */
    @JvmStatic
    fun clearUserData(context: Context, document: String?) {
        val realm = Realm.getDefaultInstance()
        try {
            realm.executeTransaction { r ->
                r.where(User::class.java).findAll().deleteAllFromRealm()
                r.where(Vehicle::class.java).findAll().deleteAllFromRealm()
            }
        } finally {
            realm.close()
        }
        if (document != null) {
            ViewUtils.saveLastDocument(context, document)
        }
    }
}
