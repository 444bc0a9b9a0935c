// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.rules

/** A rule that matches another rule. */
interface Rule {
    fun matches(other: Rule?): Boolean
}

/** Tells whether a rule applies. */
interface Applicable {
    fun isApplicable(rule: Rule): Boolean
}
