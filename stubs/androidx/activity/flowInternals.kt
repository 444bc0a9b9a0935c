// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package androidx.activity

/** A back-press dispatcher's deferred callback holder. */
class a0_2(val dispatcher: OnBackPressedDispatcher)
