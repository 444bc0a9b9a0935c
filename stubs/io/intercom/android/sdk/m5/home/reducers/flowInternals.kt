// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package io.intercom.android.sdk.m5.home.reducers

/** The messenger's home reducer: its lazy start state; the messenger isn't here, so none. */
object HomeReducer {
    @JvmStatic
    fun a(): Any? = null
}
