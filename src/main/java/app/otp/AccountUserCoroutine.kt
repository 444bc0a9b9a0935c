/*
 * Suspend action picked by tag on an AccountUserActivity: tag 0 navigates with an AccountNavAction
 * built from the host and 3, and any other tag selects the PersonalInfo profile section.
 */
package app.otp

import br.com.dormerix.zonaazul.activity.user.AccountUserActivity

import app.nav.AccountNavAction
import app.profile.ProfileSection

import kotlinx.coroutines.CoroutineScope

class AccountUserCoroutine(val host: AccountUserActivity, val tag: Int) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (tag) {
            0 -> host.navController.navigate(AccountNavAction(host, 3))
            else -> host.accountViewModel().selectSection(ProfileSection.PersonalInfo)
        }
    }
}
