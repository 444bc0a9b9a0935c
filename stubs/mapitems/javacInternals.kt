// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package mapitems

/** Something drawn on a map (a marker, a shape). */
interface MapItem
