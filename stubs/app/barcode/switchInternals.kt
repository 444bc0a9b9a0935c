// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.barcode

/** A barcode read from a camera frame: its format and the source that holds its raw value. */
class ScannedBarcode(@JvmField val delegate: Source, private val format: Int) {
    fun format(): Int = format

    interface Source {
        fun rawValue(): String?
    }
}
