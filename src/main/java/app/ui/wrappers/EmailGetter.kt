package app.ui.wrappers

import signup.UserProfile

/**
 * Returns the profile's email field unchanged and reads nothing else.
 */
object EmailGetter : (UserProfile) -> String {
    override fun invoke (profile: UserProfile): String = profile.email
}
