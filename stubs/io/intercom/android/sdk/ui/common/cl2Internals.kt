// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package io.intercom.android.sdk.ui.common

/**
 * The slide offsets of a tab change (kind 6 enters, kind 7 leaves): the full width, signed by
 * [direction] (+1 forward, -1 back); the leaving content goes the other way.
 */
class a_2(private val direction: Int, private val kind: Int) : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = if (kind == 6) direction * fullWidth else -direction * fullWidth
}
