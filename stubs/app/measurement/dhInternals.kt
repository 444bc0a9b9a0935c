// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.measurement

/** The measurement settings: a setting's name and its default. */
object MeasurementSettings {
    class Key(@JvmField val name: String, @JvmField val defaultValue: Long)

    /** How long a stored screen uri stays part of the session (30 minutes). */
    @JvmField val SCREEN_URI_TIMEOUT = Key("measurement.session.screen_uri_timeout", 1800000L)
}

/** The screen tracking of measurement: its worker [scheduler], stored [preferences], [clock] and [config]. */
class MonthlyScreenKt(@JvmField val scheduler: Worker, @JvmField val preferences: Preferences, @JvmField val config: Settings) {
    @JvmField val clock: Any = Any()
    @JvmField var disabled: Boolean = false

    fun isDisabled(): Boolean = disabled

    /** The measurement worker; work here runs on the caller's thread. */
    class Worker {
        fun checkOnWorkerThread() {}
    }

    /** The last screen uri and the time it was stored. */
    class Preferences {
        @JvmField val screenUri = StoredValue<String?>(null)
        @JvmField val screenUriTime = StoredValue(0L)
    }

    class StoredValue<T>(private var value: T) {
        fun get(): T = value
        fun set(newValue: T) {
            value = newValue
        }
    }

    /** Settings read by name; a setting nobody set gives its default. */
    class Settings {
        fun getLong(appId: String?, key: MeasurementSettings.Key): Long = key.defaultValue
    }

    companion object {
        @JvmStatic
        fun ensureActive(worker: Any?) {
            if (worker == null) throw IllegalStateException("Component not created")
        }

        @JvmStatic
        fun ensureInitialized(preferences: Any?) {
            if (preferences == null) throw IllegalStateException("Component not created")
        }
    }
}
