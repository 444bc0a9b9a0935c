/*
 * Gives the system's account manager an authenticator for the app's accounts. The service builds
 * one AccountAuthenticator when it is created and hands out its binder only for the authenticator
 * bind action. Adding an account sends the user to the app's launch screen with the request's
 * details. Token requests are answered only from tokens the account manager already holds.
 */
package accounts

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

/** The authenticator of the app's account type (br.com.jalravo.auth), bound by the system's AccountManager. */
class AccountAuthenticatorService : Service() {

    /**
     * Set in onCreate, which the system runs before any onBind, so onBind sees it set.
     */
    private var authenticator: AccountAuthenticator? = null

    override fun onCreate() {
        super.onCreate()
        authenticator = AccountAuthenticator(this)
    }

    /**
     * Any other action, or a null intent, gets no binder.
     */
    override fun onBind(intent: Intent?): IBinder? =
        if (intent?.action == AccountManager.ACTION_AUTHENTICATOR_INTENT) authenticator?.iBinder else null
}

/**
 * Adding an account answers with the app's log-in intent, whose extras tell the account store to
 * create a new account (USER_IS_ADDING_NEW_ACCOUNT) and under which token type (USER_AUTH_TYPE).
 * A token is handed out only when one was stored for the account.
 */
class AccountAuthenticator(private val context: Context) : AbstractAccountAuthenticator(context) {

    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle?
    ): Bundle {
        // The launch intent opens the app's first screen. When the package has none, a bare Intent
        // still carries the extras but names no screen.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType)
        intent.putExtra("USER_AUTH_TYPE", authTokenType)
        intent.putExtra("USER_IS_ADDING_NEW_ACCOUNT", true)
        // Hands the waiting caller's response to the screen that opens.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
        val result = Bundle()
        // With KEY_INTENT in the result, the account manager starts this intent rather than taking
        // an account from the bundle.
        result.putParcelable(AccountManager.KEY_INTENT, intent)
        return result
    }

    override fun getAuthToken(
        response: AccountAuthenticatorResponse?,
        account: Account,
        authTokenType: String?,
        options: Bundle?
    ): Bundle {
        val result = Bundle()
        // peekAuthToken reads only the account manager's stored tokens and asks no server, so a
        // token type never stored for the account ends in the error branch.
        val token = AccountManager.get(context).peekAuthToken(account, authTokenType)
        if (token != null) {
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
            result.putString(AccountManager.KEY_AUTHTOKEN, token)
        } else {
            result.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_BAD_AUTHENTICATION)
            result.putString(AccountManager.KEY_ERROR_MESSAGE, "No token stored for this account")
        }
        return result
    }

    /**
     * The token type is its own label, so a null type gives a null label.
     */
    override fun getAuthTokenLabel(authTokenType: String?): String? = authTokenType

    override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?): Bundle {
        val result = Bundle()
        // The account counts as having the features only when none are asked for: a null or empty
        // array gives true, and any listed feature gives false.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, features.isNullOrEmpty())
        return result
    }

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle =
        throw UnsupportedOperationException()

    override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle? = null

    override fun updateCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle? = null
}
