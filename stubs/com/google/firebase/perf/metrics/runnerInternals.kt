// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package com.google.firebase.perf.metrics

import perfmetrics.AppProcessState

/** Sends trace metrics; the monitoring service is not here, so nothing is sent. */
class MetricSender {
    fun c(metric: Any?, state: AppProcessState) {}
}

/** The app start trace; [b] sends what it measured, [i] and [j] are the times it marks. */
class AppStartTrace(@JvmField val b: MetricSender) {
    @JvmField var i: Any? = null
    @JvmField var j: Any? = null
}
