// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package io.intercom.android.sdk.m5.push

import android.app.TaskStackBuilder
import android.content.Context
import android.graphics.Bitmap

/** A push message of the support chat (the SDK is not served). */
class IntercomPushData {
    /** A push that opens a link. */
    class DeepLinkPushData
}

/** Builds the notification of a deep link push. */
fun IntercomNotificationHandler.a(
    context: Context,
    data: IntercomPushData.DeepLinkPushData,
    stack: TaskStackBuilder,
    largeIcon: Bitmap?,
    image: Bitmap?,
): Any? = throw UnsupportedOperationException("library internal")
