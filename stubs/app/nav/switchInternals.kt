// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.nav

import android.os.Bundle

/** A screen of a navigation graph. */
open class Destination {
    open fun mergeDefaultArgs(args: Bundle?): Bundle? = args
}

/** The arguments of a back stack entry. */
class EntryArguments(private val bundle: Bundle?) {
    fun snapshot(): Bundle? = bundle?.let { Bundle(it) }
}

/** One entry of a back stack: the destination it shows and its arguments. */
open class BackStackEntry(@JvmField val destination: Destination?, args: Bundle?) {
    @JvmField
    val arguments = EntryArguments(args)
}

/** The saved form of a back stack entry. */
class EntryState(@JvmField val bundle: Bundle)

/** Options of one navigation. */
class NavigateOptions

/** The state of a navigator: it makes the entries of its back stack. */
open class NavigatorState {
    open fun createEntry(destination: Destination, args: Bundle?): BackStackEntry = BackStackEntry(destination, args)
}

/** Moves between destinations; navigate answers the destination it landed on (this stand-in keeps no back stack, so the arguments and options change nothing). */
open class RouteNavigator {
    private val state = NavigatorState()

    open fun navigate(destination: Destination, args: Bundle?, options: NavigateOptions?): Destination? = destination

    fun state(): NavigatorState = state
}
