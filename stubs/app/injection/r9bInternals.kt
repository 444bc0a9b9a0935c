// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.injection

import app.providers.ComponentProvider

/** Told once when a deferred provider receives its delegate. */
fun interface DeferredHandler {
    fun handle(provider: ComponentProvider)
}

/** A provider whose delegate is installed later; until then it hands out [EMPTY_PROVIDER]'s value. */
class DeferredProvider(
    @JvmField var handler: DeferredHandler?,
    @JvmField var delegate: ComponentProvider
) : ComponentProvider {
    override fun get(): Any? = delegate.get()

    companion object {
        @JvmField
        val EMPTY_PROVIDER: ComponentProvider = ComponentProvider { null }
    }
}

/** A set filled from providers; providers added before [values] exists wait in [pending]. */
class LazyProviderSet(@JvmField val values: MutableSet<Any?>?) {
    @JvmField
    val pending: MutableSet<ComponentProvider> = LinkedHashSet()
}
