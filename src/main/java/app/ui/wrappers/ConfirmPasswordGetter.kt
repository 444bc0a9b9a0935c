package app.ui.wrappers

import signup.UserProfile

/**
 * Returns confirmPassword, which is kept separate from the password field.
 */
object ConfirmPasswordGetter : (UserProfile) -> String {
    override fun invoke (profile: UserProfile): String = profile.confirmPassword
}
