// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package oq

/** Barcode formats. */
enum class a_2 { EAN_13, UPC_A }

/** Encodes text as a barcode. */
interface f_2 {
    fun e(text: String, format: a_2, width: Int, height: Int): rq.b_2?
}
