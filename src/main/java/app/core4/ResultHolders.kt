package app.core4

/** Checks on values that a provider hands out. */
object ResultHolders {
    /** Fails when a provider gave no value: a provider must never give null. */
    @JvmStatic fun requireValue(value: Any?) {
        if (value == null) throw NullPointerException("Cannot return null from a non-@Nullable provider method")
    }
}
