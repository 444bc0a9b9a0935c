// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package tv

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/** A flow: [collect] sends its values to a collector. */
interface i_2 {
    fun collect(collector: Any?, completion: Continuation<*>): Any?
}

/** A collector counting what it hands on. */
class l1_2(@JvmField val counter: Ref.IntRef, @JvmField val collector: Any?)

/** Flow operators. */
class x_2 {
    companion object {
        @JvmStatic
        fun j(source: Any?): i_2 = throw UnsupportedOperationException("library internal")
    }
}

/** A flow of a server value with a policy. */
class c0_2(@JvmField val value: app.flow.v, @JvmField val policy: ht.h_2)

/** A step of a flow chain. */
class r1(@JvmField val upstream: Any?)

/** A step of a flow chain with its policy. */
class p0_2(@JvmField val upstream: Any?, @JvmField val policy: Int)
