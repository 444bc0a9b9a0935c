// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.actions

/** The context a holder's task runs with. */
class ActionContext
