// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package composeui

/** A text node showing an annotated string. */
class TextAnnotatedStringNode {
    companion object {
        /** Drops the node's text layout; this stand-in lays out no text, so there is none to drop. */
        @JvmStatic
        fun c(node: TextAnnotatedStringNode) {
        }
    }
}

/** A text node showing a plain string. */
class TextStringSimpleNode {
    companion object {
        /** Drops the node's text layout; this stand-in lays out no text, so there is none to drop. */
        @JvmStatic
        fun b(node: TextStringSimpleNode) {
        }
    }
}

/** A ripple drawn by a platform ripple view. */
class AndroidRippleIndicationInstance {
    companion object {
        /** Lets go of the ripple's host view; this stand-in holds none. */
        @JvmStatic
        fun b(instance: AndroidRippleIndicationInstance) {
        }
    }
}

/** A ripple node drawn by a platform ripple view. */
class AndroidRippleNode {
    companion object {
        /** Lets go of the ripple's host view; this stand-in holds none. */
        @JvmStatic
        fun a(node: AndroidRippleNode) {
        }
    }
}

/** Sends the observer's pending changes to its scopes; this stand-in records only reads, so none are pending. */
fun SnapshotStateObserver.Companion.a(observer: SnapshotStateObserver) {
}
