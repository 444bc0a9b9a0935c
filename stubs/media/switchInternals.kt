// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package media

class MediaType(val mainType: String, val subType: String, val charset: String? = null) {
    fun withCharset(name: String): MediaType = MediaType(mainType, subType, name)

    override fun toString(): String = "$mainType/$subType" + (if (charset != null) "; charset=$charset" else "")
}
