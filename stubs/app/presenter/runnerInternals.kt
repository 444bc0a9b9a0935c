// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
// A paged list's presenter: app.ui.ActionRunner (kind 16) reads the first event it stored.
package app.presenter

class Presenter(@JvmField val source: PresenterSource)

class PresenterSource(@JvmField val owner: Any?)

/** The events kept so far, oldest first. */
class EventStorage {
    private val stored = ArrayList<Element>()

    fun add(event: Element) {
        stored.add(event)
    }

    fun events(): List<Element> = stored
}

interface Element

enum class LoadType { REFRESH, PREPEND, APPEND }

class RefreshElement(@JvmField val loadType: LoadType) : Element
