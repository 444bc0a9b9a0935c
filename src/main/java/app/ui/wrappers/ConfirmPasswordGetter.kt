/*
 * Returns the confirmPassword string of a RegisterForm as a function object.
 */
package app.ui.wrappers

import account.RegisterForm

object ConfirmPasswordGetter : (RegisterForm) -> String {
    override fun invoke (profile: RegisterForm): String = profile.confirmPassword
}
