/*
 * Maps a tag to one single-argument behaviour used across the UI. invoke casts its argument to the
 * type that tag expects, so a wrong type throws at the non-null casts. Some tags return a Boolean
 * from a DialogHelper validator. Others return Compose values: slide transitions, a draw result,
 * or autofill semantics. The rest log the argument or only cast it and return Unit.
 */
package app.otp

import android.util.Log
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentType

import androidx.navigation.NavOptionsBuilder as AccountUserScope
import app.labs.ConfigurationsSingletons
import com.google.android.gms.maps.model.PointOfInterest as MapPoi
import theme.AppColors
import app.ui.actions.BrushContentDrawer
import app.weldenix.ui.ComposableContentFactory

import br.com.dormerix.zonaazul.model.booking.Booked
import br.com.dormerix.zonaazul.model.booking.BookedTicket
import br.com.dormerix.zonaazul.model.booking.BookingOrder
import br.com.dormerix.zonaazul.utils.DialogHelper

import kotlinx.coroutines.Job

import kotlin.coroutines.CoroutineContext

// Single-argument lambdas selected by tag
class DispatchLambda(val tag: Int) : Function1<Any?, Any?> {
    /**
     * Tags 0, 5, 6, 13, 14, 16, 17 and 18 only check the argument's type by casting it, then
     * return Unit.
     */
    override fun invoke(p1: Any?): Any? = when (tag) {
        0 -> {
            p1 as AccountUserScope
            Unit
        }
        // Tags 1 and 25 return whether the text is a valid phone number.
        1 -> DialogHelper.isValidPhone(p1 as String?)
        2 -> {
            p1 as Void?
            Log.d("SMS>>", "SMS Retriever started")
            Unit
        }
        // Tags 3 and 4 both return the CPF check.
        3 -> DialogHelper.isValidCpf(p1 as String?)
        4 -> DialogHelper.isValidCpf(p1 as String?)
        5 -> {
            p1 as BookedTicket?
            Unit
        }
        6 -> {
            p1 as Booked?
            Unit
        }
        // Tags 7 to 10 build 350 ms slide transitions. Tags 7 and 8 slide in and out toward Start,
        // and tags 9 and 10 toward End.
        7 -> (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(SlideDirection.Start, tween(350))
        8 -> (p1 as AnimatedContentTransitionScope<*>).slideOutOfContainer(SlideDirection.Start, tween(350))
        9 -> (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(SlideDirection.End, tween(350))
        10 -> (p1 as AnimatedContentTransitionScope<*>).slideOutOfContainer(SlideDirection.End, tween(350))
        // Returns the context element as a Job, or null when it is not a Job.
        11 -> (p1 as CoroutineContext.Element?) as? Job
        12 -> {
            val poi = p1 as MapPoi
            Log.d("HERE>>", "POI clicked: " + poi.name)
            Unit
        }
        13 -> {
            p1 as String
            Unit
        }
        14 -> {
            p1 as String
            Unit
        }
        15 -> {
            val scope = p1 as CacheDrawScope
            // The gradient runs over the lower half only. At height 1000 it goes from transparent
            // at y=500 to the overlay colour at 80% alpha at y=1000.
            val brush = Brush.verticalGradient(
                listOf(Color.Transparent, AppColors.overlay.copy(alpha = 0.8f)),
                startY = scope.size.height / 2,
                endY = scope.size.height
            )
            // Returns the DrawResult, so this tag fits a drawWithCache-style lambda.
            // BrushContentDrawer receives the gradient brush.
            scope.onDrawWithContent(BrushContentDrawer(brush, 1))
        }
        16 -> {
            p1 as BookingOrder?
            Unit
        }
        17 -> {
            p1 as String
            Unit
        }
        18 -> {
            p1 as Long
            Unit
        }
        19 -> {
            val value = p1 as String?
            DialogHelper.isValidCpf(value) || DialogHelper.isValidCnpj(value)
        }
        20 -> DialogHelper.isValidEmail(p1 as String?)
        21 -> {
            val scope = p1 as LazyListScope
            // Adds seven lazy-list items in this fixed order. The last is the shared
            // installedInfoLambda from ConfigurationsSingletons.
            scope.item(content = composableLambdaInstance(-1727211093, true, ComposableContentFactory(17)) as @Composable LazyItemScope.() -> Unit)
            scope.item(content = composableLambdaInstance(-475733484, true, ComposableContentFactory(18)) as @Composable LazyItemScope.() -> Unit)
            scope.item(content = composableLambdaInstance(237464435, true, ComposableContentFactory(19)) as @Composable LazyItemScope.() -> Unit)
            scope.item(content = composableLambdaInstance(950662354, true, ComposableContentFactory(20)) as @Composable LazyItemScope.() -> Unit)
            scope.item(content = composableLambdaInstance(1663860273, true, ComposableContentFactory(21)) as @Composable LazyItemScope.() -> Unit)
            scope.item(content = composableLambdaInstance(-1917909104, true, ComposableContentFactory(22)) as @Composable LazyItemScope.() -> Unit)
            scope.item(content = ConfigurationsSingletons.installedInfoLambda as @Composable LazyItemScope.() -> Unit)
            Unit
        }
        22 -> {
            Log.i("COUNTER>>", "counter: " + (p1 as Int))
            Unit
        }
        23 -> {
            (p1 as SemanticsPropertyReceiver).contentType = ContentType.EmailAddress
            Unit
        }
        24 -> {
            (p1 as SemanticsPropertyReceiver).contentType = ContentType.PhoneNumber + ContentType.PhoneNumberDevice
            Unit
        }
        25 -> DialogHelper.isValidPhone(p1 as String?)
        26 -> {
            (p1 as SemanticsPropertyReceiver).contentType = ContentType.EmailAddress
            Unit
        }
        27 -> {
            val value = p1 as String?
            DialogHelper.isValidEmail(value) || DialogHelper.isValidCpf(value) || DialogHelper.isValidCnpj(value)
        }
        28 -> {
            (p1 as SemanticsPropertyReceiver).contentType = ContentType.NewPassword
            Unit
        }
        else -> {
            val value = p1 as String?
            DialogHelper.isValidEmail(value) || DialogHelper.isValidCpf(value) || DialogHelper.isValidCnpj(value)
        }
    }
}
