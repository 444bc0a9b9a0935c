// Stand-in for the Java futures wrapper of the ad measurement API, whose implementation class the served
// androidx.privacysandbox.ads library keeps private; only the member the first commit reads. The served
// MeasurementManager it holds does the work.
package measurement

import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager

/** Holds the measurement manager that registers attribution triggers. */
class MeasurementViewModel(@JvmField val service: MeasurementManager)
