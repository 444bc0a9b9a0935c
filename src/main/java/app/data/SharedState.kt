package app.data

/** The state the screens share; the merged lambdas (IndexedInvoker) read its Compose stability. */
object SharedState {
    /** 0: stable. */
    const val stability = 0
}
