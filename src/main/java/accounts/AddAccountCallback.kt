package accounts

import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.i1
import br.com.dormerix.zonaazul.model.User

/**
 * Receives the answer of the account authenticator to an add-account request: the extras of its
 * intent become the account store's options, and the account is then created for [user].
 */
class AddAccountCallback(private val store: i1, private val user: User?, private val source: String?) :
    AccountManagerCallback<Bundle> {

    override fun run(future: AccountManagerFuture<Bundle>) {
        try {
            val result = future.result
            @Suppress("DEPRECATION")
            val intent = result.getParcelable<Intent>(AccountManager.KEY_INTENT)
            store.second = intent?.extras ?: result
        } catch (e: Exception) {
            // Without options createUserAccount only hands the user on to the screen.
            Log.i("AccountManager: ", "addAccount " + e)
            store.second = null
        }
        store.createUserAccount(source, user)
    }
}
