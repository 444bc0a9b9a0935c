package app.ui.wrappers

import signup.UserProfile

/**
 * Returns the same name field that NameGetter returns.
 */
object NameReader : (UserProfile) -> String {
    override fun invoke (profile: UserProfile): String = profile.name
}
