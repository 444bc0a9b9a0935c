// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package com.google.common.util.concurrent

/** A future that its owner completes or cancels (EntryView kind 7 cancels it). */
open class d0_2<V> : AbstractFuture<V>()
