package br.com.dormerix.zonaazul.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log

/**
 * Routes the app's own links (zul-digital://…) to the screen of this app that handles them: the
 * link is opened as a view intent limited to this app.
 */
object ExternalLinkOpener {
    /**
     * Follows [uri] from [activity]. A screen relaunched from the recents list ([fromHistory])
     * followed its link already and does not follow it again; the screens behind the links need a
     * signed-in user ([signedIn]). With [clearTop] the linked screen, when it is open already,
     * comes back with the screens above it closed. Returns whether the link was followed.
     */
    @JvmStatic
    fun open(activity: Activity, uri: Uri, fromHistory: Boolean, signedIn: Boolean, clearTop: Boolean): Boolean {
        if (fromHistory || !signedIn) return false
        val intent = Intent(Intent.ACTION_VIEW, uri).setPackage(activity.packageName)
        if (clearTop) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        return try {
            activity.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            Log.w("ExternalLinkOpener", "No screen of the app opens $uri")
            false
        }
    }
}
