/*
 * Lets one Function1 class serve as many callbacks that read or write a shared MutableState,
 * picked by variant. Most branches do one of four things: store a fixed Boolean, store the
 * incoming String, pass an IntSize together with the state to AppLinkRouter.setSize, or store the
 * result of DialogHelper.isValid. Of the rest, one gates drawing on the state and one fills a
 * LazyListScope. The state is captured at construction, so every call on an instance touches the
 * same holder.
 */
package app.ui

import app.screens.itemContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.IntSize
import app.parking.monthly.LazyItemComposable
import activity.base.TabItemContent
import br.com.dormerix.zonaazul.utils.DialogHelper
import routing.AppLinkRouter
import events.DismissEvent
import events.ImageLoadedState

/**
 * state is kept as MutableState<*> so that a state of any type can be passed in; variant picks the
 * branch.
 */
class StateUpdateAction(val state: MutableState<*>, val variant: Int) : Function1<Any?, Any?> {
    override operator fun invoke(input: Any?): Any? {
        // The cast is unchecked, so the writes below are not tested against the real type argument
        // of the state. For example, storing a String in a Boolean state fails only when a reader
        // casts the value.
        val state = this.state as MutableState<Any?>
        when (variant) {
            0 -> {
                val event = input as DismissEvent
                // Any DismissEvent clears the flag, whatever it contains; branch 2 does the same,
                // and branch 1 sets the flag to true on an ImageLoadedState.
                state.value = false
                return Unit
            }
            1 -> {
                val event = input as ImageLoadedState
                state.value = true
                return Unit
            }
            2 -> {
                val event = input as DismissEvent
                state.value = false
                return Unit
            }
            3 -> {
                val event = input as String
                state.value = event
                return Unit
            }
            4 -> {
                val event = input as ContentDrawScope
                // Draws the content only while the state holds true; when it is false, nothing is
                // drawn in that pass. The state must hold a non-null Boolean, or the cast throws.
                if (state.value as Boolean) {
                    event.drawContent()
                }
                return Unit
            }
            5 -> {
                val event = input as String
                state.value = event
                return Unit
            }
            6 -> {
                // Null input is stored as it is, so readers of this state must accept null; branch
                // 7 is the same.
                val event = input as String?
                state.value = event
                return Unit
            }
            7 -> {
                val event = input as String?
                state.value = event
                return Unit
            }
            8 -> {
                val event = input as IntSize
                // This branch does not write the state itself; it hands both the measured size and
                // the state to setSize. The IntSize branches below do the same.
                AppLinkRouter.setSize(event, state)
                return Unit
            }
            9 -> {
                val event = input as IntSize
                AppLinkRouter.setSize(event, state)
                return Unit
            }
            10 -> {
                val event = input as IntSize
                AppLinkRouter.setSize(event, state)
                return Unit
            }
            11 -> {
                val event = input as IntSize
                AppLinkRouter.setSize(event, state)
                return Unit
            }
            12 -> {
                val event = input as IntSize
                AppLinkRouter.setSize(event, state)
                return Unit
            }
            13 -> {
                val event = input as String
                // Stores the check result, then returns it read back from the state, so the caller
                // and any observer see the same value. If the result is not a Boolean, the
                // returning cast throws.
                val result = DialogHelper.isValid(event)
                state.value = result
                return state.value as Boolean
            }
            14 -> {
                val event = input as String
                state.value = event
                return Unit
            }
            15 -> {
                val event = input as IntSize
                AppLinkRouter.setSize(event, state)
                return Unit
            }
            16 -> {
                val event = input as IntSize
                AppLinkRouter.setSize(event, state)
                return Unit
            }
            17 -> {
                val event = input as IntSize
                AppLinkRouter.setSize(event, state)
                return Unit
            }
            18 -> {
                val event = input as IntSize
                AppLinkRouter.setSize(event, state)
                return Unit
            }
            19 -> {
                val event = input as IntSize
                AppLinkRouter.setSize(event, state)
                return Unit
            }
            20 -> {
                val event = input as IntSize
                AppLinkRouter.setSize(event, state)
                return Unit
            }
            21 -> {
                val event = input as IntSize
                AppLinkRouter.setSize(event, state)
                return Unit
            }
            22 -> {
                val event = input as String
                state.value = event
                return Unit
            }
            23 -> {
                val event = input as IntSize
                AppLinkRouter.setSize(event, state)
                return Unit
            }
            24 -> {
                val event = input as LazyListScope
                // Adds six items in this order, so the five fixed TabItemContent entries come
                // first. The sixth is built from LazyItemComposable with variant 22 and this same
                // state.
                event.item(content = TabItemContent.firstItem)
                event.item(content = TabItemContent.secondItem)
                event.item(content = TabItemContent.thirdItem)
                event.item(content = TabItemContent.fourthItem)
                event.item(content = TabItemContent.fifthItem)
                event.item(content = itemContent(LazyItemComposable(state, 22)))
                return Unit
            }
            25 -> {
                val event = input as IntSize
                AppLinkRouter.setSize(event, state)
                return Unit
            }
            26 -> {
                val event = input as String
                state.value = event
                return Unit
            }
            27 -> {
                val event = input as IntSize
                AppLinkRouter.setSize(event, state)
                return Unit
            }
            28 -> {
                val event = input as IntSize
                AppLinkRouter.setSize(event, state)
                return Unit
            }
            else -> {
                // Any variant not listed above, including negative ones, is handled here as an
                // IntSize callback, like those above.
                val event = input as IntSize
                AppLinkRouter.setSize(event, state)
                return Unit
            }
        }
    }
}
