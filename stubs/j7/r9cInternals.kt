// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package j7

/** A countdown a screen's effect holds (only handed on to its dispose action). */
class i_2
