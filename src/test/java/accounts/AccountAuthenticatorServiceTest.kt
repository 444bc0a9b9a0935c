/*
 * Runs AccountAuthenticatorService and AccountAuthenticator under Robolectric against the platform
 * AccountManager contract. The service binds only for the authenticator action. addAccount answers
 * with an intent whose extras carry the request. getAuthToken answers with the stored token, or
 * with an error when none is stored.
 */
package accounts

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The authenticator of br.com.jalravo.auth: what the account store's add-account request gets back. */
@RunWith(RobolectricTestRunner::class)
class AccountAuthenticatorServiceTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun addAccountAnswersWithTheOptionsOfANewAccount() {
        val bind = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)
        // Built with the authenticator action so that create() runs as it does when the account
        // store binds the service.
        val service = Robolectric.buildService(AccountAuthenticatorService::class.java, bind).create().get()
        assertNotNull(service.onBind(bind))
        // Any other action gets no binder.
        assertNull(service.onBind(Intent("other")))

        val result = AccountAuthenticator(context)
            .addAccount(null, "br.com.jalravo.auth", "AUTH_TOKEN_TYPE_FULL_ACCESS", null, null)
        // getParcelable(String) is deprecated from API 33, and its typed overload doesn't exist
        // below that level.
        @Suppress("DEPRECATION")
        val options = result.getParcelable<Intent>(AccountManager.KEY_INTENT)!!.extras!!
        // The extras mark the request as adding a new account and carry the token type and account
        // type that were passed in.
        assertTrue(options.getBoolean("USER_IS_ADDING_NEW_ACCOUNT", false))
        assertEquals("AUTH_TOKEN_TYPE_FULL_ACCESS", options.getString("USER_AUTH_TYPE"))
        assertEquals("br.com.jalravo.auth", options.getString(AccountManager.KEY_ACCOUNT_TYPE))
    }

    @Test
    fun aTokenIsHandedOutOnlyWhenOneIsStored() {
        val manager = AccountManager.get(context)
        val account = Account("ana@example.com", "br.com.jalravo.auth")
        // Added with no password and, at first, no token.
        manager.addAccountExplicitly(account, null, Bundle())
        val authenticator = AccountAuthenticator(context)

        val missing = authenticator.getAuthToken(null, account, "AUTH_TOKEN_TYPE_FULL_ACCESS", null)
        assertNull(missing.getString(AccountManager.KEY_AUTHTOKEN))
        assertEquals(AccountManager.ERROR_CODE_BAD_AUTHENTICATION, missing.getInt(AccountManager.KEY_ERROR_CODE))

        manager.setAuthToken(account, "AUTH_TOKEN_TYPE_FULL_ACCESS", "refresh-1")
        val found = authenticator.getAuthToken(null, account, "AUTH_TOKEN_TYPE_FULL_ACCESS", null)
        assertEquals("refresh-1", found.getString(AccountManager.KEY_AUTHTOKEN))
        // Once a token is stored under the same token type, it comes back together with the
        // account's name.
        assertEquals("ana@example.com", found.getString(AccountManager.KEY_ACCOUNT_NAME))
    }
}
