package routing

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.IntSize
import app.ui.lambda.callComposable

/**
 * Opens links (http pages, app deep links, tel:, mailto:) with the app that handles them, and the
 * small shared helpers the screens and encoders call through it.
 */
object AppLinkRouter {

    @JvmStatic
    fun instance(): AppLinkRouter = this

    /**
     * Opens [uri] with the activity that handles it. Outside an activity the link opens in a new
     * task. Returns false when no installed app handles it.
     */
    fun openUri(context: Context, uri: Uri): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            Log.w("AppLinkRouter", "No app opens $uri")
            false
        }
    }

    /** The error for a value no encoder is registered for. */
    @JvmStatic
    fun errorFor(value: Any?): IllegalArgumentException =
        IllegalArgumentException("Couldn't find encoder for type " + (value?.javaClass?.canonicalName ?: "null"))

    /** [builder] with [value]'s characters from [start] to [end] appended, as text. */
    @JvmStatic
    fun appendRange(start: Int, end: Int, value: String, builder: StringBuilder): String =
        builder.append(value, start, end).toString()

    /** Lets [intent]'s extras be read back as [type] (parcelables of the app's class loader). */
    @JvmStatic
    fun prepareIntent(intent: Intent, type: Class<*>) {
        intent.setExtrasClassLoader(type.classLoader)
    }

    /** Stores a measured size in [state]. */
    @JvmStatic
    fun setSize(size: IntSize, state: MutableState<in IntSize>) {
        state.value = size
    }

    /**
     * Room at the end of a list for the bar measured into [barSize] (see [setSize]), so the bar
     * covers no item; the last item of the app's lists (LazyItemComposable).
     */
    @Composable
    fun barSpace(barSize: MutableState<IntSize>): Unit? {
        Spacer(Modifier.height(with(LocalDensity.current) { barSize.value.height.toDp() }))
        return Unit
    }

    /** A gap [size] dp tall in a list or column. */
    @Composable
    fun spacer(size: Int, modifier: Modifier) {
        Spacer(modifier.height(size.dp))
    }

    /**
     * The gap [size] dp tall, drawn on the [composer] and [changed] flags of a compiled Java body;
     * answers whether a composition trace is running (the caller then ends its trace event).
     */
    @JvmStatic
    fun spacer(size: Int, changed: Int, composer: Composer, modifier: Modifier): Boolean {
        callComposable(composer, changed) { spacer(size, modifier) }
        return isTraceInProgress()
    }

    /**
     * The window's system bar insets, read on the [composer] of a compiled Java body (the enclosing
     * body's [outer] composer and flags add nothing to the read).
     */
    @JvmStatic
    fun systemInsets(insets: WindowInsets.Companion, composer: Composer, changed: Int, outer: Composer, outerChanged: Int): WindowInsets {
        var bars: WindowInsets? = null
        // Flags 0: the read always runs, so a recomposition never leaves it unset.
        callComposable(composer, 0) { bars = insets.systemBars }
        return bars!!
    }

    /** The height of the system navigation bar at the bottom of the window. */
    @Composable
    fun bottomInsetHeight(insets: WindowInsets.Companion): Dp =
        with(LocalDensity.current) { insets.navigationBars.getBottom(this).toDp() }
}
