// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package l

/** Ends a message begun in a builder. */
object MessageBuilder {
    /** [builder]'s text, then [value], then [suffix]. */
    @JvmStatic
    fun format(builder: StringBuilder, value: Any?, suffix: String): String = builder.append(value).append(suffix).toString()
}
