// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package reporting

import java.util.concurrent.atomic.AtomicMarkableReference
import workers.WorkerSet

/** Custom keys attached to crash reports; the reporting service is not here, so they stay local. */
class Reporter {
    @JvmField val keys = LinkedHashMap<String, Boolean>()

    fun setKey(key: String?, value: Boolean) {
        if (key != null) keys[key] = value
    }
}

/** The user id kept for reports: [g] holds it, marked when changed; [b] writes it out. */
class UserIdHolder(@JvmField val b: WorkerSet) {
    @JvmField val g = AtomicMarkableReference<String?>(null, false)
}

class ReportMetadata(@JvmField val userIdHolder: UserIdHolder)

class ReportingCore(@JvmField val metadata: ReportMetadata)
