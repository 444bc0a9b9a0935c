package tasks

import br.com.dormerix.zonaazul.model.User
import io.realm.Realm

/**
 * Keeps the user that the profile screen saved: the stored user is replaced by [user] in
 * [store], so the session reads the edited name, e-mail and phone from then on.
 */
class SaveUserTask {
    var user: User? = null
    var store: Realm? = null

    /** [previousEmail] is the e-mail the profile had when the screen opened. */
    fun execute(previousEmail: String?) {
        val updated = user ?: return
        val realm = store ?: return
        realm.executeTransaction { r ->
            val stored = r.where(User::class.java).findFirst()
            // The session's tokens, funds and settings of the stored user stay when the answer carries none.
            if (stored != null) {
                if (updated.token == null) updated.token = stored.token
                if (updated.refreshToken == null) updated.refreshToken = stored.refreshToken
                if (updated.funds == null) updated.funds = stored.funds?.let { r.copyFromRealm(it) }
                if (updated.configs == null) updated.configs = stored.configs
                stored.deleteFromRealm()
            }
            r.copyToRealm(updated)
        }
    }
}
