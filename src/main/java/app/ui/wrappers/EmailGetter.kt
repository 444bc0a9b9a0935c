/*
 * Returns the email string of a RegisterForm as a function object.
 */
package app.ui.wrappers

import account.RegisterForm

object EmailGetter : (RegisterForm) -> String {
    override fun invoke (profile: RegisterForm): String = profile.email
}
