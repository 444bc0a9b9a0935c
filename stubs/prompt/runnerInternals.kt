// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
// The biometric prompt's fragment; there is no biometric hardware here, so no prompt shows.
package prompt

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment

/** What the prompt shows and how it was asked for. */
class BiometricAuthConfig {
    @JvmField var cryptoObject: Any? = null
    @JvmField var callbackConfig: Any? = null
    @JvmField var credentialTitle: String? = null
    @JvmField var credentialPending = false
    @JvmField var promptDelayed = false
}

class AuthFragment : Fragment() {
    @JvmField val contextRef = BiometricAuthConfig()
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField var allowedAuthenticators = 0

    fun isCredentialAllowed(): Boolean = (allowedAuthenticators and (1 shl 15)) != 0

    fun launchCredentialPrompt() {}

    fun launchPrompt() {}
}

class ShowPromptTask(@JvmField val fragment: AuthFragment) : Runnable {
    override fun run() = fragment.launchPrompt()
}
