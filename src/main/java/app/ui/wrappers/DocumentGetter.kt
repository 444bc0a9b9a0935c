package app.ui.wrappers

import signup.UserProfile

/**
 * Returns the profile's document field unchanged and reads nothing else.
 */
object DocumentGetter : (UserProfile) -> String {
    override fun invoke (profile: UserProfile): String = profile.document
}
