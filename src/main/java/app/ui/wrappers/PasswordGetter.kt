package app.ui.wrappers

import signup.UserProfile

/**
 * Returns the profile's password field unchanged and reads nothing else.
 */
object PasswordGetter : (UserProfile) -> String {
    override fun invoke (profile: UserProfile): String = profile.password
}
