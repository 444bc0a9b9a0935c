package app.ui.wrappers

import account.RegisterForm

/**
 * Returns the same password field that PasswordGetter returns.
 */
object PasswordReader : (RegisterForm) -> String {
    override fun invoke (profile: RegisterForm): String = profile.password
}
