// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package persist

object ValueSanitizer {
    /** Trims [value] and cuts it to [maxLength] characters; null stays null. */
    @JvmStatic fun sanitize(maxLength: Int, value: String?): String? {
        val trimmed = value?.trim() ?: return null
        return if (trimmed.length > maxLength) trimmed.substring(0, maxLength) else trimmed
    }
}
