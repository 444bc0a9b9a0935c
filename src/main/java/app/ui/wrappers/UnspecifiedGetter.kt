package app.ui.wrappers

import account.RegisterForm

/**
 * Returns the unspecified string of a RegisterForm as a function object.
 */
object UnspecifiedGetter : (RegisterForm) -> String {
    override fun invoke (profile: RegisterForm): String = profile.unspecified
}
