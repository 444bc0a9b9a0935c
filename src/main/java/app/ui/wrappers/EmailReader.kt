/*
 * Returns the form's email, the same value that EmailGetter returns.
 */
package app.ui.wrappers

import account.RegisterForm

object EmailReader : (RegisterForm) -> String {
    override fun invoke (profile: RegisterForm): String = profile.email
}
