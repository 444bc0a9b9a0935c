// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.prefs

/** A key of a preferences store. */
class PreferenceKey(val name: String)

/** A preferences store being edited: its values, written through set. */
class EditablePreferences {
    @JvmField
    val backingMap: MutableMap<PreferenceKey, Any?> = LinkedHashMap()

    fun snapshot(): Map<PreferenceKey, Any?> = LinkedHashMap(backingMap)

    fun ensureMutable() {}

    fun set(key: PreferenceKey, value: Any?) {
        backingMap[key] = value
    }
}
