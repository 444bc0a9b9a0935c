// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package io.intercom.android.sdk.m5.conversation.reducers

/** The messenger's conversation reducer: its two lazy start states; the messenger isn't here, so none. */
object ConversationReducer {
    @JvmStatic
    fun a(): Any? = null

    @JvmStatic
    fun b(): Any? = null
}
