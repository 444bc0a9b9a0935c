/*
 * Groups many small one-argument callbacks behind one Function1 class, with the variant chosen in
 * a single when. Most branches do one of four things: set an autofill contentType on a
 * SemanticsPropertyReceiver, pass a String to DialogHelper.isFilled, negate an Int, or build a
 * ContentTransform for an AnimatedContentTransitionScope. The remaining branches return their
 * input, an iterator, a null check or Unit. Branches 21 to 23 create further instances with
 * variants 18 to 20 as their exit offset functions, so the numbering of those branches has to stay
 * in step with them.
 */
package app.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentType
import app.logging.ValueMapper
import br.com.dormerix.zonaazul.model.Balance
import br.com.dormerix.zonaazul.model.UserAddress
import br.com.dormerix.zonaazul.utils.DialogHelper
import androidx.navigation.NavOptionsBuilder as AccountUserScope

/**
 * Each branch casts input first, so a value of the wrong type throws ClassCastException. Variant
 * numbers outside 0 to 28, including negative ones, fall to the else branch.
 */
class ScreenTransitionAction(val variant: Int) : Function1<Any?, Any?> {
    override operator fun invoke(input: Any?): Any? {
        when (variant) {
            0 -> {
                val event = input as UserAddress?
                return Unit
            }
            1 -> {
                val event = input as AccountUserScope
                return Unit
            }
            2 -> {
                val event = input as AccountUserScope
                return Unit
            }
            3 -> {
                val event = input as AccountUserScope
                return Unit
            }
            4 -> {
                // Returns a new iterator over the given sequence on each call.
                val event = input as Sequence<*>
                return event.iterator()
            }
            5 -> {
                return input
            }
            6 -> {
                // True only for null; any non-null value, of any type, gives false.
                return input == null
            }
            7 -> {
                val event = input as SemanticsPropertyReceiver
                val contentTypes = ContentType.Companion
                // The plus operator combines two autofill hints into one ContentType, so the field
                // is offered for either a full name or a username.
                event.contentType = contentTypes.PersonFullName + contentTypes.Username
                return Unit
            }
            8 -> {
                val event = input as SemanticsPropertyReceiver
                event.contentType = ContentType.Companion.AddressAuxiliaryDetails
                return Unit
            }
            9 -> {
                val event = input as String
                // Returns the result of isFilled unchanged; branches 13 and 15 do the same.
                val result = DialogHelper.isFilled(event)
                return result
            }
            10 -> {
                val event = input as SemanticsPropertyReceiver
                event.contentType = ContentType.Companion.AddressRegion
                return Unit
            }
            11 -> {
                val event = input as SemanticsPropertyReceiver
                event.contentType = ContentType.Companion.AddressLocality
                return Unit
            }
            12 -> {
                val event = input as SemanticsPropertyReceiver
                event.contentType = ContentType.Companion.PostalCode
                return Unit
            }
            13 -> {
                val event = input as String
                val result = DialogHelper.isFilled(event)
                return result
            }
            14 -> {
                val event = input as SemanticsPropertyReceiver
                val contentTypes = ContentType.Companion
                event.contentType = contentTypes.PhoneNumber + contentTypes.PhoneNumberDevice
                return Unit
            }
            15 -> {
                val event = input as String
                val result = DialogHelper.isFilled(event)
                return result
            }
            16 -> {
                val event = input as SemanticsPropertyReceiver
                event.contentType = ContentType.Companion.AddressStreet
                return Unit
            }
            17 -> {
                val event = input as SemanticsPropertyReceiver
                event.contentType = ContentType.Companion.EmailAddress
                return Unit
            }
            18 -> {
                val event = input as Int
                // Negates the value given: for example, a full height of 800 becomes -800. Used
                // below as the slideOutVertically target, a negative offset moves the content
                // upward out of view. Branches 19 and 20 are identical.
                return -event
            }
            19 -> {
                val event = input as Int
                return -event
            }
            20 -> {
                val event = input as Int
                return -event
            }
            21 -> {
                val event = input as AnimatedContentTransitionScope<*>
                // Infix togetherWith binds looser than +, so the entering side is fadeIn plus
                // slideInVertically and the exiting side is fadeOut plus slideOutVertically. All
                // four run over tween(500), which is 500 ms, and the fades start or end at alpha
                // 0.
                return fadeIn(tween(500), 0.0f) + slideInVertically(tween(500), ValueMapper(3) as (Int) -> Int) togetherWith fadeOut(
                    tween(500),
                    0.0f
                ) + slideOutVertically(tween(500), ScreenTransitionAction(18) as (Int) -> Int)
            }
            22 -> {
                val event = input as AnimatedContentTransitionScope<*>
                // Same transform as branch 21, except that the exit offset comes from variant 20;
                // it also returns -height, so the result matches.
                return fadeIn(tween(500), 0.0f) + slideInVertically(tween(500), ValueMapper(3) as (Int) -> Int) togetherWith fadeOut(
                    tween(500),
                    0.0f
                ) + slideOutVertically(tween(500), ScreenTransitionAction(20) as (Int) -> Int)
            }
            23 -> {
                val event = input as AnimatedContentTransitionScope<*>
                // Likewise built with variant 19 for the exit offset, giving the same motion.
                return fadeIn(tween(500), 0.0f) + slideInVertically(tween(500), ValueMapper(3) as (Int) -> Int) togetherWith fadeOut(
                    tween(500),
                    0.0f
                ) + slideOutVertically(tween(500), ScreenTransitionAction(19) as (Int) -> Int)
            }
            24 -> {
                val event = input as () -> Unit
                // Runs the given callback synchronously before returning Unit.
                event.invoke()
                return Unit
            }
            25 -> {
                val event = input as Balance
                return Unit
            }
            26 -> {
                val event = input as Balance
                return Unit
            }
            27 -> {
                val event = input as String?
                return Unit
            }
            28 -> {
                val event = input as Boolean
                return Unit
            }
            else -> {
                val event = input as AccountUserScope
                return Unit
            }
        }
    }
}
