/*
 * SuspendBlock packs many unrelated one-shot coroutine bodies into one SuspendLambda, and
 * __stateIndex picks which body runs against the object held in __captured. create copies the
 * captured object and index onto a new instance bound to the given completion. invoke builds that
 * instance and runs invokeSuspend at once with a successful Unit result. Each branch first
 * rethrows any failure carried by the result, then does its work without suspending and returns
 * Unit, except branch 4, which returns the captured Holder. If __captured is not the type a branch
 * expects, the cast throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.callbacks

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.Lifecycle

import br.com.dormerix.zonaazul.activity.booking.BookingCheckoutActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectCarActivity
import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity
import br.com.dormerix.zonaazul.activity.user.OTPValidateCodeActivity
import br.com.dormerix.zonaazul.model.Vehicle

import app.logging.Logger

import ie.BottomSheetObserver
import ie.BottomSheetHolder

import java.io.IOException

import androidx.work.impl.constraints.trackers.ConstraintTracker

import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import app.ui.PanelState
import app.ui.KeyboardVisibilityState

import okio.blackholeSink
import okio.buffer

import app.presenter.Presenter

import tb.ActionRegistryB

import app.nav.AccountNavAction
import ip.Holder
import app.checkout.CheckoutStep

// Several suspend blocks share this class; __stateIndex selects which block runs on __captured.
internal class SuspendBlock(
    val __captured: Any?,
    completion: Continuation<Any?>?,
    val __stateIndex: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * The value argument is ignored, and only the captured object, the index and the new
     * completion carry over, so each invocation runs on its own instance.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SuspendBlock(__captured, completion as Continuation<Any?>, __stateIndex) as Continuation<Unit>
    /**
     * p1 goes to create, which ignores it, and the body runs synchronously, so the caller gets the
     * branch's return value directly.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as Continuation<*>) as SuspendBlock).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Indexes 0 to 11 have their own branches, and every other value, including negatives,
        // falls to else.
        when (__stateIndex) {
            0 -> {
                // When started through invoke the result is always success, so this throws only
                // when a failure is passed in directly.
                result.getOrThrow()
                val cache = __captured as JournalCache
                // Trimming and rebuilding run under the cache's monitor, so they cannot interleave
                // with other code that synchronizes on the same cache.
                synchronized(cache) {
                    if (!cache.initialized || cache.closed) return Unit
                    try {
                        // A failed trim only sets a flag, and the rebuild check below still runs.
                        cache.trimToSize()
                    } catch (e: IOException) {
                        cache.mostRecentTrimFailed = true
                    }
                    try {
                        // The journal is rebuilt only at 2000 or more redundant operations, so
                        // 1999 skips the rebuild and 2000 triggers it.
                        if (cache.redundantOpCount >= 2000) {
                            cache.rebuildJournal()
                        }
                    } catch (e: IOException) {
                        cache.mostRecentRebuildFailed = true
                        // After a failed rebuild, later journal writes go to a sink that discards
                        // them.
                        cache.journalWriter = blackholeSink().buffer()
                    }
                }
                return Unit
            }
            1 -> {
                result.getOrThrow()
                // Only the Opened panel state sets the flag to true, and any other state sets it
                // to false.
                KeyboardVisibilityState.keyboardVisible.value =
                    (__captured as State<*>).value as PanelState == PanelState.Opened
                return Unit
            }
            2 -> {
                result.getOrThrow()
                val activity = __captured as ParkingMonthlySelectCarActivity
                val list = activity.vehicles
                // A null list selects nothing, and otherwise each vehicle is selected in list
                // order with the same source.
                if (list != null) {
                    for (vehicle: Vehicle in list) {
                        activity.selectCarViewModel.select(vehicle, activity.selectionSource)
                    }
                }
                return Unit
            }
            3 -> {
                result.getOrThrow()
                val holder = __captured as BottomSheetHolder
                val observer: BottomSheetObserver? = holder.observer
                if (observer != null) {
                    val lifecycle: Lifecycle = observer.lifecycle
                    // The job is cancelled first, then the optional lifecycle observer and the
                    // observer itself are removed.
                    observer.job.cancel(null)
                    val lifecycleObserver = observer.lifecycleObserver
                    if (lifecycleObserver != null) {
                        lifecycle.removeObserver(lifecycleObserver)
                    }
                    lifecycle.removeObserver(observer)
                }
                // The holder is cleared even when it had no observer, so running this again does
                // no harm.
                holder.observer = null
                return Unit
            }
            4 -> {
                result.getOrThrow()
                // This is the only branch that returns something other than Unit.
                return __captured as Holder
            }
            5 -> {
                result.getOrThrow()
                val activity = __captured as TagRequestActivity
                activity.navController.navigate(AccountNavAction(activity, 1))
                activity.viewModel.goToStep(CheckoutStep.PersonalInfo)
                return Unit
            }
            6 -> {
                result.getOrThrow()
                val tag = androidx.work.Logger.tagWithPrefix("ConstraintTracker")
                val tracker = __captured as ConstraintTracker<*>
                Logger.get().debug(tag, "Constraints changed for " + tracker)
                return Unit
            }
            7 -> {
                result.getOrThrow()
                (__captured as FocusRequester).requestFocus()
                return Unit
            }
            8 -> {
                result.getOrThrow()
                val state = __captured as MutableState<Any?>
                // The state's current value is assigned back to itself.
                state.value = state.value
                return Unit
            }
            9 -> {
                result.getOrThrow()
                // The cast is the whole body, so this throws if __captured is not a Presenter and
                // otherwise returns Unit.
                __captured as Presenter
                return Unit
            }
            10 -> {
                result.getOrThrow()
                val activity = __captured as OTPValidateCodeActivity
                val code = activity.enteredCode.value as CharSequence
                // Characters past codeDigits.size are dropped. For example, "12345" with four
                // slots fills slots 0 to 3, and a shorter code leaves the later slots unchanged.
                code.forEachIndexed { index, c ->
                    if (index < activity.codeDigits.size) {
                        activity.codeDigits[index] = c.toString()
                    }
                }
                return Unit
            }
            11 -> {
                result.getOrThrow()
                val activity = __captured as BookingCheckoutActivity
                val sheetState: ModalBottomSheetState = activity.modalBottomSheetState
                // The keyboard is hidden only while the sheet is not visible, and a null
                // controller is skipped.
                if (!sheetState.isVisible) {
                    val controller: SoftwareKeyboardController? = activity.keyboardController
                    controller?.hide()
                }
                return Unit
            }
            else -> {
                result.getOrThrow()
                (__captured as ActionRegistryB).sendContact("00011122233", "exemplo@email.com")
                return Unit
            }
        }
    }
}
