package app.text

/** Text checks and splitting shared by the parsers and screens. */
object StringUtils {

    /** The part of [text] after the first [delimiter] ("code=123" gives "123"); [missing] when there is none. */
    @JvmStatic
    fun formatQuery(text: String, delimiter: String, missing: String): String = text.substringAfter(delimiter, missing)

    /** True for null, empty or whitespace-only text. */
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text == null || text.all { it.isWhitespace() }

    /** True when [text] holds [part]; false for null text. */
    @JvmStatic
    fun contains(text: CharSequence?, part: CharSequence, ignoreCase: Boolean): Boolean =
        text != null && text.contains(part, ignoreCase)

    /** [text] with every [old] replaced by [new]. */
    @JvmStatic
    fun replace(text: String, old: String, new: String, ignoreCase: Boolean): String = text.replace(old, new, ignoreCase)

    /** True when both are null or hold the same text. */
    @JvmStatic
    fun equals(first: String?, second: String?, ignoreCase: Boolean): Boolean = first.equals(second, ignoreCase)

    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)

    /** The first [count] characters of [text] (all of it when shorter). */
    @JvmStatic
    fun take(count: Int, text: String): String = text.take(count)

    /** [text] cut at every occurrence of any of [delimiters]. */
    @JvmStatic
    fun split(text: CharSequence, delimiters: Array<String>): List<String> = text.split(*delimiters)

    /** The digits of a postal code as typed, at most eight, masked "01310-100" once past five. */
    @JvmStatic
    fun normalizeZipCode(input: String?): String {
        val digits = input?.filter { it.isDigit() }?.take(8) ?: ""
        return if (digits.length > 5) digits.substring(0, 5) + "-" + digits.substring(5) else digits
    }
}
