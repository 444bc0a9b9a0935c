package routing

/** The pages of the help centre that screens open directly; [url] is the page's path there. */
enum class HelpRoute(val url: String) {
    PAYMENT("payment"),
}
