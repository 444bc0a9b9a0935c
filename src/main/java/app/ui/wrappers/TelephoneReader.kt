package app.ui.wrappers

import account.RegisterForm

/**
 * Returns the form's phoneNumber, the same value that TelephoneGetter returns.
 */
object TelephoneReader : (RegisterForm) -> String {
    override fun invoke (profile: RegisterForm): String = profile.phoneNumber
}
