// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package com.google.android.gms.internal.measurement

import android.os.Handler
import android.os.Looper

/** A handler on the tag manager's looper; its timeout messages are sent and removed by token. */
open class j0_2(looper: Looper, callback: Handler.Callback?) : Handler(looper, callback)

/** Holds a location listener for a location request. */
class l4_2
