package app.ui.wrappers

import signup.UserProfile

/**
 * Returns the same telephone field that TelephoneGetter returns.
 */
object TelephoneReader : (UserProfile) -> String {
    override fun invoke (profile: UserProfile): String = profile.telephone
}
