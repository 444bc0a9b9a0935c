package app.ui.wrappers

import account.RegisterForm

/**
 * Returns the profile's password field unchanged and reads nothing else.
 */
object PasswordGetter : (RegisterForm) -> String {
    override fun invoke (profile: RegisterForm): String = profile.password
}
