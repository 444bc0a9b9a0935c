package app.ui.wrappers

import account.RegisterForm

/**
 * Returns the phoneNumber string of a RegisterForm as a function object.
 */
object TelephoneGetter : (RegisterForm) -> String {
    override fun invoke (profile: RegisterForm): String = profile.phoneNumber
}
