// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package zj

import android.view.View

/** The map. */
class h_2

/** The marker window's views: [g] the whole window, [c] its contents (null keeps the default). */
interface a_2 {
    fun g(marker: bk.i_2?): View?
    fun c(marker: bk.i_2?): View?
}

/** A click on a marker's window. */
interface d_2 {
    fun h(marker: bk.i_2?)
}

/** A long click on a marker's window. */
interface e_2 {
    fun m(marker: bk.i_2?)
}

/** A click on a marker; true when it is handled. */
interface f_2 {
    fun i(marker: bk.i_2?): Boolean
}

/** A marker drag: [e] start, [f] end, [k] each move. */
interface g_2 {
    fun e(marker: bk.i_2?)
    fun f(marker: bk.i_2?)
    fun k(marker: bk.i_2?)
}
