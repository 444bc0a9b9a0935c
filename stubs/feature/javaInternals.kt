// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package feature

/** The kinds of report an instrumented crash makes. */
enum class ClickLambda { CrashShield }
