// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package markers

/** The phase of a marker drag. */
enum class MarkerDragPhase { START, DRAG, END }
