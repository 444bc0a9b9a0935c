// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package emitter

/** Hands each value to [sink] on behalf of its [owner]; an emitter with no owner is closed. */
class ValueEmitter(@JvmField var owner: Any?, private val sink: (Any?) -> Unit) {
    fun emit(value: Any?) {
        sink(value)
    }
}
