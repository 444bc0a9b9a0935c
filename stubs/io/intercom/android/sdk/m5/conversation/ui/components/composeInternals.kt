// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package io.intercom.android.sdk.m5.conversation.ui.components

object ConversationKebabKt {
    /** The click handler of a header menu entry. */
    @JvmStatic
    fun g(onClick: Function1<*, *>?, item: io.intercom.android.sdk.m5.conversation.states.HeaderMenuItem?, onDismiss: Function1<*, *>?): Any? =
        throw UnsupportedOperationException("library internal")
}
