package app.ui.wrappers

import account.RegisterForm

/**
 * Returns the same name field that NameGetter returns.
 */
object NameReader : (RegisterForm) -> String {
    override fun invoke (profile: RegisterForm): String = profile.name
}
