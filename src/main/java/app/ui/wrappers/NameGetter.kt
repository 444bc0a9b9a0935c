package app.ui.wrappers

import signup.UserProfile

/**
 * Returns the profile's name field unchanged and reads nothing else.
 */
object NameGetter : (UserProfile) -> String {
    override fun invoke (profile: UserProfile): String = profile.name
}
