// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package services

/** Hands out the components it registers. */
interface ServiceComponent {
    fun createComponents(): Array<Component>
}
