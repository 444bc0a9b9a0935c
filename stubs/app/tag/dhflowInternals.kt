// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.tag

import kotlinx.coroutines.flow.MutableStateFlow

/** Holds a [ViewState] in [state]; [buildList] makes the list shown for a document. */
class ActionRegistry(@JvmField val state: MutableStateFlow<Any?>) {
    companion object {
        @JvmStatic
        fun buildList(document: DocumentText): List<Any?> = emptyList()
    }
}

/** A text and the name of the app it is shown in. */
data class DocumentText(val appName: String?, val text: String?)

/** The state: a document, the list made from it and the rest. */
data class ViewState(val document: DocumentText, val selection: Any?, val items: List<Any?>, val error: Any?, val extra: Any?) {
    companion object {
        /** A copy with the given values; bits of [mask] keep the state's own value for selection (2), error (8) and extra (16). */
        @JvmStatic
        fun copyOf(state: ViewState, document: DocumentText, selection: Any?, items: List<Any?>, error: Any?, extra: Any?, mask: Int): ViewState =
            ViewState(
                document,
                if (mask and 2 != 0) state.selection else selection,
                items,
                if (mask and 8 != 0) state.error else error,
                if (mask and 16 != 0) state.extra else extra,
            )
    }
}
