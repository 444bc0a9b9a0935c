package app.ui2

/** The argument checks of the merged lambdas (IndexedInvoker). */
object ModuleMap {
    /** Throws NullPointerException naming [name] when [value] is null. */
    @JvmStatic
    fun checkValue(value: Any?, name: String?) {
        if (value == null) throw NullPointerException("$name must not be null")
    }
}
