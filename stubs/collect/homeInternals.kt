// Stand-in for library internals that no served package holds under these names (the player's track
// selection dialog, on its shrunk names); only the members the first commit calls.
package collect

object ItemKeyFactory {
    /** The override key of a track group. */
    @JvmStatic
    fun create(key: Any?): Any? = key
}
