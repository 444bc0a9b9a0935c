// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package writers

/** Receives records and images. */
interface EventWriter {
    fun writeRecord(record: records.LogRecord, count: Int, flag: Boolean)

    fun write(item: Any?)
}
