// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package mapviews

import android.content.Context
import android.widget.FrameLayout

/** The view that holds a map inside a Compose layout. */
class ViewHost(context: Context) : FrameLayout(context)
