package app.ui.wrappers

import signup.UserProfile

/**
 * Returns the profile's telephone field unchanged and reads nothing else.
 */
object TelephoneGetter : (UserProfile) -> String {
    override fun invoke (profile: UserProfile): String = profile.telephone
}
