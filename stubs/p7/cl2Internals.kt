// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package p7

import kotlinx.coroutines.sync.Mutex

/** The load types of a paged list (the paging library is not served). */
enum class e0_2 { REFRESH, PREPEND, APPEND }

/** A load state. */
open class b0_2

/** The load state of a load that ended in an error. */
class y_2 : b0_2()

/** An event of the pager. */
class t_2

/** A page event; a() maps it with a transform. */
class p0_2 {
    fun a(transform: Function2<Any?, Any?, Any?>): Any? = throw UnsupportedOperationException("library internal")
}

/** A page's hint. */
class r1

/** A load state given to the page state. */
class v2_2

/** The three load states of one page state: refresh [a], prepend [b], append [c]. */
class LoadStates(@JvmField val a: b0_2, @JvmField val b: b0_2, @JvmField val c: b0_2)

/** The load states of one page state. */
class LoadStateHolder {
    fun F(): LoadStates = throw UnsupportedOperationException("library internal")
    fun l(type: e0_2): b0_2 = throw UnsupportedOperationException("library internal")
}

/** The page state: its load states [h] and the hint kept per load type [g]. */
class PageState {
    @JvmField val h = LoadStateHolder()
    @JvmField val g: MutableMap<e0_2, Any?> = HashMap()
    fun a(state: v2_2): Unit = throw UnsupportedOperationException("library internal")
}

/** The page state [b] with the lock [a] that guards it. */
class PageStateHolder {
    @JvmField val a = Mutex()
    @JvmField val b = PageState()
}

/** The source of a page fetcher snapshot. */
class SnapshotSource(@JvmField val b: Any?)
