package app.constraints

/** The log tag of the network constraint's callback. */
object ConstraintTags {
    const val TAG = "NetworkRequestConstraintController"
}
