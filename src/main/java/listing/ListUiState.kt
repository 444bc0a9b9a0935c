package listing

/** State of a list screen; [scrollToTop] asks the list to scroll back to its first item. */
data class ListUiState(@JvmField val scrollToTop: Boolean = false)
