package app.ui.wrappers

import signup.UserProfile

/**
 * Returns the profile's unspecified field unchanged and reads nothing else.
 */
object UnspecifiedGetter : (UserProfile) -> String {
    override fun invoke (profile: UserProfile): String = profile.unspecified
}
