package app.insurance.ui

/** Told the date picked (a Long, or null) when a date picker sheet closes by confirming. */
class DismissListener(@JvmField val kind: Int, @JvmField val target: (Any?) -> Any?)
