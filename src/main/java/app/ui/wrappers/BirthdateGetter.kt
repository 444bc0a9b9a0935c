package app.ui.wrappers

import signup.UserProfile

/**
 * Returns the profile's birthdate field unchanged and reads nothing else.
 */
object BirthdateGetter : (UserProfile) -> String {
    override fun invoke (profile: UserProfile): String = profile.birthdate
}
