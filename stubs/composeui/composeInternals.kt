// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package composeui

/** Watches a compose owner: [view] gives its density. */
class CompositeOwnerMonitor(val view: androidx.compose.ui.unit.Density)
