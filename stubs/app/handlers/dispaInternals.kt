// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.handlers

/** Marks the specialized kind of an edge treatment; no plain variant is one. */
interface g_2
