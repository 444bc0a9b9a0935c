/*
 * Returns the birthdate string of a RegisterForm as a reusable function object.
 */
package app.ui.wrappers

import account.RegisterForm

object BirthdateGetter : (RegisterForm) -> String {
    override fun invoke (profile: RegisterForm): String = profile.birthdate
}
