package sheets

/** Told by an address search box: a query to search, results to clear, a hint to show. */
interface SearchResultsListener {
    fun error(message: String?)
    fun clearResults()
    fun showHint(message: String?)
}
