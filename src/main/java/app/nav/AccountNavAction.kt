package app.nav

import android.os.Bundle
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import account.AccountStep
import tagrequest.TagRequestRoute

/**
 * Back to the personal-data step of a form screen's nav host ([host] is the screen): [tag] 1 is
 * the toll tag request (TagRequestActivity), 3 the sign-up (AccountUserActivity). The hosts build
 * their destinations by route, and a route's destination id is the hash of its full route.
 */
class AccountNavAction(val host: Any, val tag: Int) : NavDirections {

    val route: String
        get() = when (tag) {
            1 -> TagRequestRoute.PersonalInfo.route
            3 -> AccountStep.PersonalInfo.route
            else -> throw IllegalArgumentException("No route for tag $tag")
        }

    override val actionId: Int
        get() = NavDestination.createRoute(route).hashCode()

    override val arguments: Bundle
        get() = Bundle()
}
