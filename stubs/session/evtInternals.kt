// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package session

/** Holds the listener list it hands on to. */
class ListenerRegistry(@JvmField var delegate: Any?)
