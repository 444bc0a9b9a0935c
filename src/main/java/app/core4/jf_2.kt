package app.core4

object jf_2 {
    /** Fails when a provided value is null. */
    fun a(value: Any?) {
        if (value == null) throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}
