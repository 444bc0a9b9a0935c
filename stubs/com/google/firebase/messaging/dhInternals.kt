// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package com.google.firebase.messaging

import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource

/** Handles a message intent; none is handled without the messaging service. */
object c0_2 {
    @JvmStatic
    fun c(intent: Intent?) {}
}

/** A message task with its completion source [b]. */
class e0_2(@JvmField val b: TaskCompletionSource<Any?>)
