package app.ui.wrappers

import signup.UserProfile

/**
 * Returns the same password field that PasswordGetter returns.
 */
object PasswordReader : (UserProfile) -> String {
    override fun invoke (profile: UserProfile): String = profile.password
}
