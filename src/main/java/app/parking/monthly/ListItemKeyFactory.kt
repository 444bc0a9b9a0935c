package app.parking.monthly

/**
 * The content type of each row that a list hands to LazyListScope.items; [kind] tells the lists
 * apart. No list gives its rows a type, so each row answers null, as items(list) does by default.
 */
class ListItemKeyFactory(val items: List<*>?, val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
