// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package ki

/** A call made on a connected client, completing the task source it is handed. */
interface n_2<A, B> {
    fun accept(client: A, taskSource: B)
}

/** The key a registered listener is removed by. */
class k_2
