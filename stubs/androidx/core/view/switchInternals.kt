// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package androidx.core.view

class l1_2(val kind: Int, val first: Any?, val second: Any?, val third: Any?, val fourth: Any?,
    val flag: Boolean) : Runnable {
    override fun run() {}
}
