package app.coroutines

/** A suspending source whose result [RefUpdateLambda] keeps in its ref. */
internal fun interface CoroutineBlockOwner {
    suspend fun execute(): Any?
}
