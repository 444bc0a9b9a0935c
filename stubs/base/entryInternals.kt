// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package base

import android.view.View
import androidx.core.widget.ContentLoadingProgressBar

/** The licence list screen's views: its content and the bar shown while the list loads. */
class LicenseScreenBinding(@JvmField val contentView: View, @JvmField val progressBar: ContentLoadingProgressBar)

/** The licence list screen. */
class LicenseScreen(@JvmField val binding: LicenseScreenBinding)

/** Binds the licence list to its [screen]. */
class LicenseBinder(@JvmField val screen: LicenseScreen)

/** A field of the licence list that its [binder] fills (EntryView kind 14 shows the content and the bar). */
class LicenseField(@JvmField val binder: LicenseBinder)
