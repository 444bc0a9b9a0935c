package providers

/** Supplies one value on request. */
interface ValueProvider {
    fun get(): Any?
}
