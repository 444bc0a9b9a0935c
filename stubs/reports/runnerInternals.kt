// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package reports

import com.google.android.datatransport.runtime.TransportContext

class ReportTransport(@JvmField val target: TransportContext)

/** Flushes queued crash reports through [transport]. */
class ReportFlusher(@JvmField val transport: ReportTransport)
