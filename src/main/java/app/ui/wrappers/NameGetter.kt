package app.ui.wrappers

import account.RegisterForm

/**
 * Returns the profile's name field unchanged and reads nothing else.
 */
object NameGetter : (RegisterForm) -> String {
    override fun invoke (profile: RegisterForm): String = profile.name
}
