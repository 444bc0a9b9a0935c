package eventtokens

/**
 * The attribution tokens of the app's events, by lowercased event name ("purchase",
 * "register", "purchase_parking"...). An event without a token is not sent; none is configured
 * here.
 */
object EventTokens {
    @JvmField
    val tokens: MutableMap<String, String> = HashMap()

    @JvmStatic
    fun get(name: String): String? = tokens[name]
}
