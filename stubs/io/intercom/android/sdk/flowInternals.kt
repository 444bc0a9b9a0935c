// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package io.intercom.android.sdk

/**
 * The support chat and help centre SDK (not served here): the client keeps the content it was asked
 * to open, in order, and shows nothing, as the help centre is not part of this build.
 */
class Intercom private constructor() {
    /** The help centre articles and other content opened so far (oldest first). */
    @JvmField
    val presented: MutableList<IntercomContent> = ArrayList()

    /** Opens a help centre article or other content: it is kept in [presented]. */
    fun presentContent(content: IntercomContent) {
        presented.add(content)
    }

    /** Records an event of the signed-in user; there is no chat service here. */
    fun logEvent(name: String, attributes: Map<String, Any?>?) {}

    companion object {
        private val client = Intercom()

        @JvmStatic
        fun client(): Intercom = client
    }
}

/** A piece of help centre content to open. */
sealed class IntercomContent {
    class Article(val id: String) : IntercomContent()
}
