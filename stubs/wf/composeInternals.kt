// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package wf

class j_2(val context: android.content.Context, val extra: Any?)
