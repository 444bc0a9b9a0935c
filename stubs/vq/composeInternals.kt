// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package vq

/** A barcode writer for one format. */
class g_2(val kind: Int) {
    fun e(text: String, format: oq.a_2, width: Int, height: Int): rq.b_2? =
        throw UnsupportedOperationException("library internal")
}
