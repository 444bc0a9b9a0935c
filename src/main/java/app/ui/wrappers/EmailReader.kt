package app.ui.wrappers

import signup.UserProfile

/**
 * Returns the same email field that EmailGetter returns.
 */
object EmailReader : (UserProfile) -> String {
    override fun invoke (profile: UserProfile): String = profile.email
}
