// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package com.google.firebase.perf.v1

/** The trace message sent to the backend. */
class TraceMetric private constructor(
    val name: String?,
    val startUs: Long,
    val durationUs: Long,
    val counters: Map<String, Long>,
    val subtraces: List<TraceMetric>,
    val attributes: Map<String, String>,
    val sessions: List<vo.a_2>,
) {
    class Builder {
        private var name: String? = null
        private var startUs = 0L
        private var durationUs = 0L
        private val counters = LinkedHashMap<String, Long>()
        private val subtraces = ArrayList<TraceMetric>()
        private val attributes = LinkedHashMap<String, String>()
        private val sessions = ArrayList<vo.a_2>()

        fun q(name: String) = apply { this.name = name }
        fun o(startUs: Long) = apply { this.startUs = startUs }
        fun p(durationUs: Long) = apply { this.durationUs = durationUs }
        fun m(value: Long, name: String) = apply { counters[name] = value }
        fun j(subtrace: TraceMetric) = apply { subtraces.add(subtrace) }
        fun l(attributes: Map<String, String>) = apply { this.attributes.putAll(attributes) }
        fun g(sessions: List<vo.a_2>) = apply { this.sessions.addAll(sessions) }
        /**
         * The built metric shares this builder's maps and lists, so later builder calls change it;
         * the library's generated messages stay fixed once built.
         */
        fun build(): TraceMetric = TraceMetric(name, startUs, durationUs, counters, subtraces, attributes, sessions)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
