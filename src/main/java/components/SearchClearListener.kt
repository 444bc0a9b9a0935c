package components

/** Told when a search box is cleared or its query changes. */
interface SearchClearListener {
    fun onSearchCleared()
    fun onQueryChanged(query: String?)
}
