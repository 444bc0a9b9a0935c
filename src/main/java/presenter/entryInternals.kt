// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls. ScreenItem holds an app.handlers.ActionDispatcher, so this file waits with it in
// build-excludes.txt.
package presenter

import app.handlers.ActionDispatcher
import resources.ResourceHolder

/** One item a screen presents: the [dispatcher] its events go through while attached, for [eventTarget]. */
class ScreenItem(@JvmField val eventTarget: Any?) {
    @JvmField var dispatcher: ActionDispatcher? = null
    @JvmField var pendingSession: Any? = null

    /** Puts the item back to its first state; it keeps none here. */
    fun reset(clear: Boolean) {}
}

/** The [items] of a screen and the [resources] they share (EntryView kind 18 tears them down). */
class ScreenPresenter {
    @JvmField val items: MutableList<ScreenItem> = ArrayList()
    @JvmField val resources: ResourceHolder = ResourceHolder()
}
