/*
 * Returns the document string of a RegisterForm as a function object.
 */
package app.ui.wrappers

import account.RegisterForm

object DocumentGetter : (RegisterForm) -> String {
    override fun invoke (profile: RegisterForm): String = profile.document
}
