package app.widget

import android.content.Context
import android.widget.FrameLayout

/** The plain container view that dispatch3 kind 17 creates for an embedded Compose slot. */
class EmbeddedView(context: Context) : FrameLayout(context)
