// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package analytics

import environment.AuthEnvironment

/** Tells whether the device can authenticate the user; no biometric hardware is here, so it can't. */
class AuthChecker(@JvmField val environment: AuthEnvironment?) {
    /** 0 when the [authenticators] can be used; 12 (no hardware) here. */
    fun canAuthenticate(authenticators: Int): Int = 12
}
