// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package com.google.android.libraries.places.internal

/** Fails with [message] and the value named after it. */
fun a_2.l(message: String, value: Any?): Nothing = throw IllegalArgumentException(message + value)
