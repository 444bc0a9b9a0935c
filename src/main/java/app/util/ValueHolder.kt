package app.util

/** A box for one value that several steps read and replace; [kind] tells what it is used for. */
class ValueHolder(@JvmField val kind: Int) {
    @JvmField
    var value: Any? = null
}
