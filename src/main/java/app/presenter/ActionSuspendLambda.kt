/*
 * Runs many small suspend bodies through one SuspendLambda subclass. create makes a new instance
 * per call, invoke starts that copy at label 0, and invokeSuspend picks the body by caseIndex and
 * resumes it at resumeLabel. Each body stores its next label before a suspending call, returns
 * COROUTINE_SUSPENDED when that call suspends, and reads the delivered value from the result when
 * it resumes. The bodies cover several jobs: view-model requests that move a MutableStateFlow
 * through loading and idle with compare-and-set loops, bottom-sheet and keyboard steps on
 * activities, and flow collection. The rest cover preference reads and edits, form setup and
 * upload URLs, image loading and a client request.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.presenter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.SoftwareKeyboardController
import assistance.AssistanceOrderError
import assistance.AssistanceOrderState
import assistance.AssistanceOrderViewModel
import assistance.HiredAssistanceError
import assistance.HiredAssistanceLoaded
import assistance.HiredAssistanceState
import assistance.HiredAssistanceViewModel
import br.com.dormerix.zonaazul.activity.user.OTPValidateCodeActivity
import br.com.dormerix.zonaazul.activity.vehicle.VehicleEditRegisterActivity
import br.com.dormerix.zonaazul.activity.vehicle.VehicleRegisterActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexUploadActivity
import br.com.dormerix.zonaazul.model.City
import br.com.dormerix.zonaazul.model.InsuranceChatButton
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleType
import br.com.dormerix.zonaazul.model.VehicleVersion
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistance
import br.com.dormerix.zonaazul.model.insurance.assistance.request.AssistanceOrderRequest
import br.com.dormerix.zonaazul.utils.DeviceInfo
import br.com.dormerix.zonaazul.utils.UploadState
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.typeform.AppInfo
import br.com.jalravo.typeform.Auth
import br.com.jalravo.typeform.InitializationResult
import br.com.jalravo.typeform.PresignedUrlResponse
import br.com.jalravo.typeform.Typeform
import connection.ConnectionOwner
import connection.ConnectionMessage
import app.events.PhoneOtpRequest
import fields.VehicleTypeField
import formfield.VersionField
import formfield.VersionIdField
import fields.YearField
import forms.TypeformActivity
import listing.ListUiState
import measurement.MeasurementViewModel
import api.ApiResult
import registry.ListenerRegistry
import qv.d
import app.core5.CityResolver
import app.core5.UserSession
import status.Idle
import status.Loading
import storage.JavaDataStorage
import submission.SubmissionError
import status.Idle as SubmissionIdle
import status.Loading as SubmissionLoading
import submission.SubmissionState
import submission.SubmissionSucceeded
import submission.SubmissionViewModel
import vehicleform.VehicleForm
import vehicleform.VehicleFormState
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import java.util.Objects
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda shared by several call sites: [caseIndex] selects the body that runs and
 * [resumeLabel] records where that body suspended.
 */
internal class ActionSuspendLambda(var receiver: Any?, val captured: Any?, completion: Continuation<Any?>?, val caseIndex: Int) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point inside the current body. It is 0 before the first step, then the label stored
     * just before each suspending call. A label that a body has no branch for goes to that body's
     * else branch, which passes a message to io.realm.d_2.t and returns null.
     */
    var resumeLabel: Int = 0

    /**
     * Used for case 0: the channel becomes the receiver and the block becomes the captured value.
     */
    constructor(channel: sv.j_2, block: Function2<*, *, *>, completion: Continuation<Any?>?) : this(channel, block, completion, 0)

    /**
     * Leaves receiver null; create fills it in for the cases that take the call's argument as
     * their receiver.
     */
    constructor(captured: Any?, completion: Continuation<Any?>?, caseIndex: Int) : this(null, captured, completion, caseIndex)

    // Runs a Kotlin suspend call with this lambda as its continuation; returns COROUTINE_SUSPENDED if it suspended.
    private fun callSuspend(block: suspend () -> Any?): Any? = block.startCoroutineUninterceptedOrReturn(this)

    /**
     * Body of case 28. It rebuilds the request held in receiver with settings taken from the
     * captured painter, runs it through the painter's image loader, and maps the result to
     * DismissEvent or ImagePendingState. Across the suspension, receiver is switched from the
     * request to the painter so that label 1 can recover the painter.
     */
    private fun loadImagePainter(o: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        var painter = captured as yd.m
        val response: Any?
        when (resumeLabel) {
            0 -> {
                val request = receiver as ie.k_2
                val imageLoader = painter.o.value as xd.f_2
                // The builder starts from the original request; builder.d is set to a new yd.k_2
                // made from the painter before builder.d() runs.
                val builder = ie.k_2.a(request)
                builder.d = yd.k_2(painter)
                builder.d()
                val defined = request.F
                // Fields are filled in here only when the original request left them undefined in
                // F, so settings the request gave explicitly are kept.
                if (defined.a == null) {
                    builder.x = yd.k_2(painter)
                    builder.d()
                }
                if (defined.b == null) {
                    val contentScale = painter.j
                    val defaultScale = yd.l0_2.b
                    // Any content scale other than Fit or Inside maps to FILL; for example Crop
                    // gives FILL and Inside gives FIT.
                    builder.y = if (contentScale != ContentScale.Fit && contentScale != ContentScale.Inside) je.h_2.FILL else je.h_2.FIT
                }
                // Unless the request explicitly asked for EXACT, h is set to INEXACT.
                if (defined.g != je.e_2.EXACT) {
                    builder.h = je.e_2.INEXACT
                }
                val newRequest = builder.a()
                // The painter is stored in receiver before suspending, because the locals are lost
                // when the call returns COROUTINE_SUSPENDED.
                receiver = painter
                resumeLabel = 1
                // The loader runs the rebuilt request with this lambda as its continuation; a
                // suspended call resumes at label 1 with the result in o.
                response = (imageLoader as xd.j_2).c(newRequest, this)
                if (response === suspended) {
                    return suspended
                }
            }
            1 -> {
                painter = receiver as yd.m
                response = o
            }
            else -> {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // An ie.t_2 result wraps the converted image in a DismissEvent. An ie.f_2 result carries
        // an optional drawable, converted only when non-null, in an ImagePendingState. Any other
        // type throws.
        val imageResult = response as ie.l_2?
        if (imageResult is ie.t_2) {
            return yd.DismissEvent(painter.a(imageResult.a), imageResult)
        }
        if (imageResult is ie.f_2) {
            val drawable: Drawable? = imageResult.a
            return yd.ImagePendingState(if (drawable != null) painter.a(drawable) else null, imageResult)
        }
        throw NoWhenBranchMatchedException()
        return null
    }

    /**
     * Makes a new instance per call so that each run has its own resumeLabel. Cases 5, 17, 18, 20
     * and 28 take value as their receiver. Case 24 ignores value and starts with a null receiver,
     * which it later overwrites with the Typeform. Every other case copies this instance's
     * receiver.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (caseIndex) {
            5, 17, 18, 20, 28 -> ActionSuspendLambda(captured, continuation, caseIndex).also { it.receiver = value }
            24 -> ActionSuspendLambda(captured, continuation, 24)
            else -> ActionSuspendLambda(receiver, captured, continuation, caseIndex)
        }
    }

    /**
     * The new copy always starts at label 0 with a success result. This instance's own state is
     * left untouched, so the same lambda can be invoked many times.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as ActionSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed resumption is rethrown here; cases 0, 22 and 27 do it inside their own cleanup blocks.
        if (caseIndex != 0 && caseIndex != 22 && caseIndex != 27) {
            result.getOrThrow()
        }
        // Value delivered by a resumed suspending call; it is read only in branches whose label is
        // above 0.
        val o = result.getOrNull()
        val suspended = COROUTINE_SUSPENDED
        val loading = Loading
        val idle = Idle
        // This fallback text is used when the Failure carries no error or the error has no
        // message.
        var message = "Unknown error occurred"
        // Each case below is a separate body that returns from invokeSuspend; no case falls
        // through into the next one.
        when (caseIndex) {
          0 -> {
            // Case 0 runs the block built from the captured function through qv.g0_2.d, then calls
            // channel.j(null) on success. Any throwable, whether thrown at the call or delivered
            // on resumption, goes to channel.l(false, e), and the body returns Unit instead of
            // rethrowing.
            val channel = receiver as sv.j_2
            when (resumeLabel) {
              0 -> {
                try {
                    val block = a4.w_2(channel, captured as Function2<Any?, Any?, Any?>, null)
                    resumeLabel = 1
                    if (qv.g0_2.d(block, this) === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    channel.l(false, e)
                    return Unit
                }
              }
              1 -> {
                try {
                    result.getOrThrow()
                } catch (e: Throwable) {
                    channel.l(false, e)
                    return Unit
                }
              }
              else -> {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
              }
            }
            // Reached from label 0 when the call completed without suspending, or from label 1
            // after a successful resumption. A throw from j is also routed to l.
            try {
                channel.j(null)
            } catch (e: Throwable) {
                channel.l(false, e)
            }
            return Unit
          }
          1 -> {
            // Case 1 sets the loading status and creates the assistance order through the
            // repository. On success it records the order and calls onOrderCreated; on failure it
            // emits AssistanceOrderError and sets the status back to idle.
            val viewModel = receiver as AssistanceOrderViewModel
            val state = viewModel.state as kotlinx.coroutines.flow.MutableStateFlow<Any?>
            when (resumeLabel) {
              0, 1 -> {
                val apiResult: ApiResult<*>?
                if (resumeLabel == 0) {
                    var current: Any?
                    do {
                        current = state.value
                    } while (!state.compareAndSet(current, AssistanceOrderState.copyWith(current as AssistanceOrderState, null, null, loading, 3)))
                    val repository = viewModel.repository
                    // With no repository the result is null and the body returns Unit at once.
                    if (repository == null) {
                        apiResult = null
                    } else {
                        resumeLabel = 1
                        val response = repository.createAssistanceOrder(captured as AssistanceOrderRequest, this)
                        if (response === suspended) {
                            return suspended
                        }
                        apiResult = response as ApiResult<*>?
                    }
                } else {
                    // At label 1 the repository response arrives through the resumed result.
                    apiResult = o as ApiResult<*>?
                }
                // On success the order from the response is written into the state before
                // onOrderCreated is called, so the state already holds it while that call runs.
                if (apiResult is ApiResult.Success) {
                    val order = apiResult.data as Order?
                    var current: Any?
                    do {
                        current = state.value
                    } while (!state.compareAndSet(current, AssistanceOrderState.copyWith(current as AssistanceOrderState, null, order, null, 5)))
                    // Label 2 means onOrderCreated was running; on resumption the body just
                    // returns Unit, so the idle reset at the end is reached only through the
                    // failure path.
                    resumeLabel = 2
                    if (AssistanceOrderViewModel.onOrderCreated(viewModel, order, this) === suspended) {
                        return suspended
                    }
                    return Unit
                }
                if (apiResult !is ApiResult.Failure) {
                    if (apiResult == null) {
                        return Unit
                    }
                    throw NoWhenBranchMatchedException()
                    return null
                }
                // On failure the event text is the error's message, or the fallback text when the
                // error or its message is null.
                val events = viewModel.events
                val error = apiResult.error
                if (error != null) {
                    val text = error.message
                    if (text != null) {
                        message = text
                    }
                }
                val event = AssistanceOrderError(error, message)
                // Label 3 resumes into the empty branch below and falls through to the idle reset.
                resumeLabel = 3
                if (callSuspend { events.emit(event) } === suspended) {
                    return suspended
                }
              }
              2 -> return Unit
              3 -> {
              }
              else -> {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
              }
            }
            // Shared end of the failure path, reached whether or not the emit suspended.
            var current: Any?
            do {
                current = state.value
            } while (!state.compareAndSet(current, AssistanceOrderState.copyWith(current as AssistanceOrderState, null, null, idle, 3)))
            return Unit
          }
          2 -> {
            // Case 2 follows the same flow as case 1 for the hired assistance fetched with the
            // captured value. Each state write keeps the current assistance and changes only the
            // status. The one exception is the success write, which stores the new assistance with
            // idle status.
            val viewModel = receiver as HiredAssistanceViewModel
            val events = viewModel.events
            val state = viewModel.state as kotlinx.coroutines.flow.MutableStateFlow<Any?>
            when (resumeLabel) {
              0, 1 -> {
                val apiResult: ApiResult<*>?
                if (resumeLabel == 0) {
                    var current: Any?
                    var assistance: HiredAssistance?
                    do {
                        current = state.value
                        assistance = (current as HiredAssistanceState).assistance
                    } while (!state.compareAndSet(current, HiredAssistanceState(assistance, loading)))
                    val repository = viewModel.repository
                    if (repository == null) {
                        apiResult = null
                    } else {
                        resumeLabel = 1
                        val response = repository.getHiredAssistance(captured as String?, this)
                        if (response === suspended) {
                            return suspended
                        }
                        apiResult = response as ApiResult<*>?
                    }
                } else {
                    apiResult = o as ApiResult<*>?
                }
                // On success the assistance is stored with idle status in one write, then
                // HiredAssistanceLoaded is emitted; label 2 makes a resumption return Unit
                // directly.
                if (apiResult is ApiResult.Success) {
                    val assistance = apiResult.data as HiredAssistance?
                    var current: Any?
                    do {
                        current = state.value
                    } while (!state.compareAndSet(current, HiredAssistanceState(assistance, idle)))
                    resumeLabel = 2
                    if (callSuspend { events.emit(HiredAssistanceLoaded) } === suspended) {
                        return suspended
                    }
                    return Unit
                }
                if (apiResult !is ApiResult.Failure) {
                    if (apiResult == null) {
                        return Unit
                    }
                    throw NoWhenBranchMatchedException()
                    return null
                }
                val error = apiResult.error
                if (error != null) {
                    val text = error.message
                    if (text != null) {
                        message = text
                    }
                }
                val event = HiredAssistanceError(error, message)
                resumeLabel = 3
                if (callSuspend { events.emit(event) } === suspended) {
                    return suspended
                }
              }
              2 -> return Unit
              3 -> {
              }
              else -> {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
              }
            }
            // End of the failure path: the status goes back to idle, keeping whatever assistance
            // the state holds.
            var current: Any?
            var assistance: HiredAssistance?
            do {
                current = state.value
                assistance = (current as HiredAssistanceState).assistance
            } while (!state.compareAndSet(current, HiredAssistanceState(assistance, idle)))
            return Unit
          }
          3 -> {
            // Case 3 fills the phone from the captured value, hides the sheet, hides the keyboard
            // and shows loading. It then waits 300 ms and posts a PhoneOtpRequest built from the
            // phone value.
            val activity = receiver as OTPValidateCodeActivity
            when (resumeLabel) {
              0, 1 -> {
                // Resuming at label 1 skips the phone update and the sheet hide, which already
                // ran, and continues with the keyboard.
                if (resumeLabel == 0) {
                    activity.phone.value = androidx.compose.foundation.text.input.a_2.B("+55", captured as String?)
                    val sheetState = activity.modalBottomSheetState
                    resumeLabel = 1
                    if (callSuspend { sheetState.hide() } === suspended) {
                        return suspended
                    }
                }
                val controller: SoftwareKeyboardController? = activity.keyboard_controller
                // Nothing is hidden when no keyboard controller is attached.
                controller?.hide()
                activity.isLoading.value = true
                resumeLabel = 2
                // The 300 ms delay runs after loading is shown and before the request is posted;
                // resuming at label 2 goes straight to the posting step.
                if (callSuspend { delay(300L) } === suspended) {
                    return suspended
                }
              }
              2 -> {
              }
              else -> {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
              }
            }
            // otpRequestEvent is stored on the activity before it is posted, so the activity holds
            // the same instance that was sent.
            activity.otpRequestEvent = PhoneOtpRequest(activity.phone.value, true)
            org.greenrobot.eventbus.EventBus.getDefault().post(activity.otpRequestEvent)
            return Unit
          }
          4 -> {
            when (resumeLabel) {
              0 -> {
                // Case 4 writes the negation of every change in the sheet's visibility to the
                // captured state; for example, a visible sheet writes false. collect does not
                // return between emissions, so label 1 is reached only when collection ends.
                val activity = receiver as OTPValidateCodeActivity
                val flow = snapshotFlow { activity.modalBottomSheetState.isVisible }
                val state = captured as MutableState<Boolean>
                val collector = FlowCollector<Boolean> { visible -> state.value = !visible }
                resumeLabel = 1
                if (callSuspend { flow.collect(collector) } === suspended) {
                    return suspended
                }
              }
              1 -> {
              }
              else -> {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
              }
            }
            return Unit
          }
          5 -> {
            when (resumeLabel) {
              0 -> {
                // In case 5 the receiver is the message passed to invoke (see create). It is
                // handed, together with the connection, to a4.d0_2, which is run through the
                // connection's executor.
                val connectionMessage = receiver as ConnectionMessage
                val connection = (captured as ConnectionOwner).connection
                resumeLabel = 1
                if (connection.executor.execute(a4.d0_2(connection, connectionMessage, null), this) === suspended) {
                    return suspended
                }
              }
              1 -> {
              }
              else -> {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
              }
            }
            return Unit
          }
          6 -> {
            when (resumeLabel) {
              0 -> {
                // Case 6 continues only when button is non-null and expanded is exactly false; a
                // null button, or an expanded that is null or true, returns at once. Otherwise,
                // after 3000 ms the captured state is set to false.
                val button = receiver as InsuranceChatButton?
                if (button?.expanded != false) {
                    return Unit
                }
                resumeLabel = 1
                if (callSuspend { delay(3000L) } === suspended) {
                    return suspended
                }
              }
              1 -> {
              }
              else -> {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
              }
            }
            (captured as MutableState<Boolean>).value = false
            return Unit
          }
          7 -> {
            when (resumeLabel) {
              0 -> {
                // In case 7 the keyboard is hidden only after the sheet's hide call has finished,
                // and not at all when the controller is null.
                val state = receiver as ModalBottomSheetState
                resumeLabel = 1
                if (callSuspend { state.hide() } === suspended) {
                    return suspended
                }
              }
              1 -> {
              }
              else -> {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
              }
            }
            val controller = captured as SoftwareKeyboardController?
            controller?.hide()
            return Unit
          }
          8 -> {
            when (resumeLabel) {
              0 -> {
                // Case 8 registers the captured Uri through the view model's service and returns
                // Unit once that call completes.
                val service = (receiver as MeasurementViewModel).service
                val uri = captured as Uri
                resumeLabel = 1
                if (callSuspend { service.registerTrigger(uri) } === suspended) {
                    return suspended
                }
              }
              1 -> {
              }
              else -> {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
              }
            }
            return Unit
          }
          9 -> {
            when (resumeLabel) {
              0 -> {
                // Case 9 scrolls to the first item with offset 0 only when the UI state asks for
                // it; otherwise it returns Unit without suspending.
                if ((receiver as ListUiState).scrollToTop) {
                    val state = captured as LazyListState
                    resumeLabel = 1
                    if (callSuspend { state.animateScrollToItem(0, 0) } === suspended) {
                        return suspended
                    }
                }
              }
              1 -> {
              }
              else -> {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
              }
            }
            return Unit
          }
          10 -> {
            // Cases 10 to 16 each write one field or value into the activity's view model before
            // hiding its bottom sheet, so the form already holds the choice when the sheet closes.
            val activity = receiver as VehicleEditRegisterActivity
            when (resumeLabel) {
              0 -> {
                // A null vehicle type, or a null vehicleType inside it, writes an empty string.
                activity.getViewModel().updateField((captured as VehicleType?).let { it?.vehicleType } ?: "", VehicleTypeField)
                val sheetState = activity.modalBottomSheetState
                resumeLabel = 1
                if (callSuspend { sheetState.hide() } === suspended) {
                    return suspended
                }
              }
              1 -> {
              }
              else -> {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
              }
            }
            return Unit
          }
          11 -> {
            val activity = receiver as VehicleEditRegisterActivity
            when (resumeLabel) {
              0 -> {
                // The year is written as text, so 2019 becomes "2019"; a null year writes an empty
                // string.
                activity.getViewModel().updateField((captured as Int?).let { it?.toString() } ?: "", YearField)
                val sheetState = activity.modalBottomSheetState
                resumeLabel = 1
                if (callSuspend { sheetState.hide() } === suspended) {
                    return suspended
                }
              }
              1 -> {
              }
              else -> {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
              }
            }
            return Unit
          }
          12 -> {
            // Here the roles are swapped: captured is the activity and receiver is the chosen
            // version. A null version writes empty strings to both the version and the version id
            // fields.
            val activity = captured as VehicleEditRegisterActivity
            val version = receiver as VehicleVersion?
            when (resumeLabel) {
              0 -> {
                p1.b_2.u("VERSION: ", version?.version, "BOTTOM>")
                activity.getViewModel().updateField(version?.version ?: "", VersionField)
                activity.getViewModel().updateField(version?.versionId ?: "", VersionIdField)
                val sheetState = activity.modalBottomSheetState
                resumeLabel = 1
                if (callSuspend { sheetState.hide() } === suspended) {
                    return suspended
                }
              }
              1 -> {
              }
              else -> {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
              }
            }
            return Unit
          }
          13 -> {
            val activity = receiver as VehicleEditRegisterActivity
            when (resumeLabel) {
              0 -> {
                val viewModel = activity.getViewModel()
                // A null text is written as an empty string.
                val text = captured as String?
                viewModel.updateText(if (text != null) text else "")
                val sheetState = activity.modalBottomSheetState
                resumeLabel = 1
                if (callSuspend { sheetState.hide() } === suspended) {
                    return suspended
                }
              }
              1 -> {
              }
              else -> {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
              }
            }
            return Unit
          }
          14 -> {
            val activity = receiver as VehicleEditRegisterActivity
            when (resumeLabel) {
              0 -> {
                val viewModel = activity.getViewModel()
                // Case 14 replaces the form's list with the captured list, revalidates the new
                // form, and stores both in one state write.
                val list = captured as List<*>?
                val formState = viewModel.state
                var current: Any?
                var state: VehicleFormState
                var form: VehicleForm
                // The form and its validation are rebuilt on each retry, so the stored validation
                // always matches the form that wins the compare-and-set.
                do {
                    current = formState.value
                    state = current as VehicleFormState
                    form = VehicleForm.copyWith(state.form, null, null, null, null, null, list, null, null, null, null, 4031)
                } while (!formState.compareAndSet(current, VehicleFormState.copyWith(state, form, viewModel.validate(form), false, null, null, null, 60)))
                val sheetState = activity.modalBottomSheetState
                resumeLabel = 1
                if (callSuspend { sheetState.hide() } === suspended) {
                    return suspended
                }
              }
              1 -> {
              }
              else -> {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
              }
            }
            return Unit
          }
          15 -> {
            // Cases 15 and 16 repeat cases 10 and 11 for VehicleRegisterActivity.
            val activity = receiver as VehicleRegisterActivity
            when (resumeLabel) {
              0 -> {
                activity.getViewModel().updateField((captured as VehicleType?).let { it?.vehicleType } ?: "", VehicleTypeField)
                val sheetState = activity.modalBottomSheetState
                resumeLabel = 1
                if (callSuspend { sheetState.hide() } === suspended) {
                    return suspended
                }
              }
              1 -> {
              }
              else -> {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
              }
            }
            return Unit
          }
          16 -> {
            val activity = receiver as VehicleRegisterActivity
            when (resumeLabel) {
              0 -> {
                activity.getViewModel().updateField((captured as Int?).let { it?.toString() } ?: "", YearField)
                val sheetState = activity.modalBottomSheetState
                resumeLabel = 1
                if (callSuspend { sheetState.hide() } === suspended) {
                    return suspended
                }
              }
              1 -> {
              }
              else -> {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
              }
            }
            return Unit
          }
          17 -> {
            when (resumeLabel) {
              0 -> {
                // In case 17 the receiver is the value passed to invoke, used as the scope
                // argument of the captured flow's f call.
                val scope = receiver as sv.y_2
                val flow = captured as uv.e_2
                resumeLabel = 1
                if (flow.f(scope, this) === suspended) {
                    return suspended
                }
              }
              1 -> {
              }
              else -> {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
              }
            }
            return Unit
          }
          18 -> {
            when (resumeLabel) {
              0 -> {
                // Case 18 collects the captured flow into the collector passed to invoke. Case 19
                // below also collects a flow into a collector, but it reads the flow from receiver
                // and the collector from captured.
                val collector = receiver as FlowCollector<Any?>
                val flow = captured as Flow<Any?>
                resumeLabel = 1
                if (callSuspend { flow.collect(collector) } === suspended) {
                    return suspended
                }
              }
              1 -> {
              }
              else -> {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
              }
            }
            return Unit
          }
          19 -> {
            when (resumeLabel) {
              0 -> {
                val flow = receiver as Flow<Any?>
                val collector = captured as FlowCollector<Any?>
                resumeLabel = 1
                if (callSuspend { flow.collect(collector) } === suspended) {
                    return suspended
                }
              }
              1 -> {
              }
              else -> {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
              }
            }
            return Unit
          }
          20 -> {
            when (resumeLabel) {
              0 -> {
                // Case 20 emits the value passed to invoke to the captured collector.
                val value = receiver
                val collector = captured as FlowCollector<Any?>
                resumeLabel = 1
                if (callSuspend { collector.emit(value) } === suspended) {
                    return suspended
                }
              }
              1 -> {
              }
              else -> {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
              }
            }
            return Unit
          }
          21 -> {
            // Case 21 submits the captured value. Success replaces the whole state with
            // SubmissionState(true, idle) and emits SubmissionSucceeded. Failure emits
            // SubmissionError and resets the status to idle. A missing repository resets the
            // status to idle without any event.
            val viewModel = receiver as SubmissionViewModel
            val events = viewModel.events
            val state = viewModel.state as kotlinx.coroutines.flow.MutableStateFlow<Any?>
            val idleStatus = SubmissionIdle
            when (resumeLabel) {
              0, 1 -> {
                val apiResult: ApiResult<*>?
                if (resumeLabel == 0) {
                    var current: Any?
                    do {
                        current = state.value
                    } while (!state.compareAndSet(current, SubmissionState.withStatus(current as SubmissionState, SubmissionLoading)))
                    val repository = viewModel.repository
                    if (repository == null) {
                        apiResult = null
                    } else {
                        resumeLabel = 1
                        val response = repository.submit(captured as String?, this)
                        if (response === suspended) {
                            return suspended
                        }
                        apiResult = response as ApiResult<*>?
                    }
                } else {
                    apiResult = o as ApiResult<*>?
                }
                if (apiResult is ApiResult.Success) {
                    var current: Any?
                    do {
                        current = state.value
                    } while (!state.compareAndSet(current, SubmissionState(true, idleStatus)))
                    resumeLabel = 2
                    if (callSuspend { events.emit(SubmissionSucceeded) } === suspended) {
                        return suspended
                    }
                    return Unit
                }
                if (apiResult !is ApiResult.Failure) {
                    if (apiResult == null) {
                        var current: Any?
                        do {
                            current = state.value
                        } while (!state.compareAndSet(current, SubmissionState.withStatus(current as SubmissionState, idleStatus)))
                        return Unit
                    }
                    throw NoWhenBranchMatchedException()
                    return null
                }
                val error = apiResult.error
                if (error != null) {
                    val text = error.message
                    if (text != null) {
                        message = text
                    }
                }
                val event = SubmissionError(error, message)
                resumeLabel = 3
                if (callSuspend { events.emit(event) } === suspended) {
                    return suspended
                }
              }
              2 -> return Unit
              3 -> {
              }
              else -> {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
              }
            }
            var current: Any?
            do {
                current = state.value
            } while (!state.compareAndSet(current, SubmissionState.withStatus(current as SubmissionState, idleStatus)))
            return Unit
          }
          22 -> {
            // Case 22 runs the captured transform as one edit of the data store and returns the
            // resulting preferences. The editing flag rejects nested edits and is cleared on every
            // exit: a throw at the call, a failed resumption, a failed cast, or success.
            val storage = receiver as JavaDataStorage
            val editing = storage.editing
            var response: Any? = null
            when (resumeLabel) {
              0 -> {
                // A nested call made while an edit is running reports the message and returns null
                // without touching the store.
                if (editing.get() == true) {
                    io.realm.d_2.t(
                        "Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
                    return null
                }
                // The flag is set before the store call, so a nested edit started from inside the
                // transform is caught by the check above.
                editing.set(true)
                try {
                    val dataStore = storage.dataStore
                    val function = captured as Function1<*, *>
                    val transform = e8.a_2(function, null)
                    resumeLabel = 1
                    response = dataStore.a(e4.c_2(transform, null, 1), this)
                    if (response === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    editing.set(false)
                    throw e
                }
              }
              1 -> {
                try {
                    // Case 22 skips the early rethrow in invokeSuspend, so a failed resumption is
                    // rethrown here after the flag is cleared.
                    response = result.getOrThrow()
                } catch (e: Throwable) {
                    editing.set(false)
                    throw e
                }
              }
              else -> {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
              }
            }
            val preferences = try {
                response as e4.b_2?
            } catch (e: Throwable) {
                editing.set(false)
                throw e
            }
            editing.set(false)
            return preferences
          }
          23 -> {
            // Case 23 reads the first value of the store's data and looks up the captured key. A
            // missing snapshot or a missing key yields -1L.
            val response: Any?
            when (resumeLabel) {
              0 -> {
                val data = (receiver as JavaDataStorage).dataStore.data
                resumeLabel = 1
                response = callSuspend { data.firstOrNull() }
                if (response === suspended) {
                    return suspended
                }
              }
              1 -> response = o
              else -> {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
              }
            }
            val preferences = response as e4.b_2?
            if (preferences != null) {
                val key = captured as e4.e_2
                var value = preferences.a.get(key)
                // Byte arrays are returned as copies, so changing the result leaves the array held
                // in the preferences unchanged.
                if (value is ByteArray) {
                    value = value.copyOf(value.size)
                }
                if (value != null) {
                    return value
                }
            }
            return -1L
          }
          24 -> {
            // Case 24 builds a Typeform client with app info and optional auth. It fills the
            // activity's hidden fields from the session user, the cached city and the selected
            // vehicle, initializes the form with them, and hands the result to the activity on the
            // UI thread.
            val activity = captured as TypeformActivity
            val typeform: Typeform
            val response: Any?
            when (resumeLabel) {
              0 -> {
                // The refresh URL is the base_url string with "auth/refreshToken" appended.
                val refreshUrl = activity.getString(br.com.jalravo.ssa.R.string.base_url) +
                    "auth/refreshToken"
                val accessToken = ViewUtils.getAccessToken(activity)
                val refreshToken = ViewUtils.getRefreshToken(activity)
                val userAgent = String.format(Locale.US, "Parking App/%s (%d) Android/%s",
                    "4.13.0", 46370, Build.VERSION.RELEASE)
                val deviceId = DeviceInfo.getDeviceId(activity)
                val city: City? = CityResolver.getCachedCity()
                val device = String.format(Locale.getDefault(), "%s %s", Build.MANUFACTURER, Build.MODEL)
                val appInfo = AppInfo(userAgent, deviceId, "com.example.parking", city?.cityCode, city?.id, device)
                // Auth is sent only when both tokens are present; if either is missing, the client
                // gets null auth.
                val auth = if (accessToken != null && refreshToken != null) Auth(refreshUrl, accessToken, refreshToken) else null
                val newTypeform = Typeform(Objects.requireNonNull(
                    activity.getString(br.com.jalravo.ssa.R.string.base_zul_form)), auth, appInfo)
                val user: User? = UserSession.getUser()
                val state = city?.state
                val vehicle: Vehicle? = UserSession.getSelectedVehicle(activity)
                // Each hidden field is put only when its source value is non-null, and nothing is
                // put when hiddenFields itself is null.
                if (user?.id != null) {
                    activity.hiddenFields?.put("uid", user.id.toString())
                }
                if (user?.phoneNumber != null) {
                    activity.hiddenFields?.put("phone_number", user.phoneNumber!!)
                }
                if (user?.birthdate != null) {
                    activity.hiddenFields?.put("birthdate", user.birthdate!!)
                }
                if (city != null) {
                    // The city text includes the state when it is known, so city A with state B
                    // gives "A, B", and city A alone gives "A".
                    activity.hiddenFields?.put("city", city.city + (if (state != null) ", $state" else ""))
                }
                if (vehicle != null) {
                    vehicle.uniqueIdentifier?.let { activity.hiddenFields?.put("vehicle_hash", it) }
                    vehicle.brand?.let { activity.hiddenFields?.put("brand", it) }
                    vehicle.version?.let { activity.hiddenFields?.put("version", it) }
                    vehicle.model?.let { activity.hiddenFields?.put("model", it) }
                    // toInt().toString() drops any fraction, so a year held as 2019.0 is sent as
                    // "2019".
                    vehicle.year?.let { activity.hiddenFields?.put("year", it.toInt().toString()) }
                    vehicle.registrationPlate?.let { activity.hiddenFields?.put("plate", it) }
                    vehicle.type?.let { activity.hiddenFields?.put("vehicle_type", it) }
                }
                val formId = activity.formId
                // UploadState.formId is written before the null checks below, so it is set even
                // when formId or hiddenFields is null and a !! then throws.
                UploadState.formId = formId
                val checkedFormId = formId!!
                val map = activity.hiddenFields
                val fields = if (map != null) map.toMap() else null
                val checkedFields = fields!!
                typeform = newTypeform
                // The Typeform is kept in receiver so that label 1 can pass the same instance to
                // onFormInitialized.
                receiver = newTypeform
                resumeLabel = 1
                // Initialization gets the non-null form id and a copy of the hidden fields made by
                // toMap, so later changes to hiddenFields do not reach it.
                response = callSuspend { newTypeform.initialize(checkedFormId, checkedFields) }
                if (response === suspended) {
                    return suspended
                }
              }
              1 -> {
                typeform = receiver as Typeform
                response = o
              }
              else -> {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
              }
            }
            // onFormInitialized runs on the UI thread; a null InitializationResult is passed
            // through as it is.
            activity.runOnUiThread { activity.onFormInitialized(response as InitializationResult?, typeform) }
            return Unit
          }
          25 -> {
            // Case 25 requests an upload URL from the shared Typeform for the file name passed to
            // invoke. When no Typeform is stored, onUploadUrl still runs, with null.
            var urlResponse: PresignedUrlResponse? = null
            when (resumeLabel) {
              0 -> {
                val typeform = UploadState.typeform.value as Typeform?
                if (typeform != null) {
                    val fileName = receiver as String?
                    resumeLabel = 1
                    val response = callSuspend { typeform.generatePresignedUploadUrl(null, fileName) }
                    if (response === suspended) {
                        return suspended
                    }
                    urlResponse = response as PresignedUrlResponse?
                }
              }
              1 -> urlResponse = o as PresignedUrlResponse?
              else -> {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
              }
            }
            val activity: Activity = captured as ValtaNexUploadActivity
            // The callback is posted to the UI thread both on success and when no Typeform is
            // stored.
            activity.runOnUiThread { (activity as ValtaNexUploadActivity).onUploadUrl(urlResponse) }
            return Unit
          }
          26 -> {
            when (resumeLabel) {
              0 -> {
                // Case 26 returns the image loader's result for the captured request.
                val imageLoader = receiver as coil3.ImageLoader
                val request = captured as coil3.request.ImageRequest
                resumeLabel = 1
                // The result of execute is returned as is. A COROUTINE_SUSPENDED result propagates
                // to the caller, and the value arrives later through o at label 1.
                return callSuspend { imageLoader.execute(request) }
              }
              1 -> return o
              else -> {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
              }
            }
          }
          27 -> {
            // Case 27 drains the registry and then invokes the captured function on every outcome:
            // success, a throw at the call, or a failed resumption. After a failure it rethrows
            // the error once the function has run.
            val function = captured as Function0<*>
            when (resumeLabel) {
              0 -> {
                try {
                    val registry = receiver as ListenerRegistry
                    resumeLabel = 1
                    if (ListenerRegistry.drain(registry, this) === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    function.invoke()
                    throw e
                }
              }
              1 -> {
                try {
                    result.getOrThrow()
                } catch (e: Throwable) {
                    function.invoke()
                    throw e
                }
              }
              else -> {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
              }
            }
            function.invoke()
            return Unit
          }
          // Case 28 keeps its body in loadImagePainter, which uses the same resumeLabel.
          28 -> return loadImagePainter(o)
          else -> {
            // Any other caseIndex first checks that the job in engine.g is active. It then returns
            // the result of engine.f for the captured request, passing COROUTINE_SUSPENDED through
            // when that call suspends.
            val client = receiver as ys.b_2
            when (resumeLabel) {
              0 -> {
                val engine = client as zs.f_2
                val job = engine.g.get(kotlinx.coroutines.Job) as kotlinx.coroutines.Job?
                if (job?.isActive != true) {
                    throw bt.k0_2("Client already closed", 6)
                }
                val request = captured as ft.RequestContext
                resumeLabel = 1
                return callSuspend { engine.f(request) }
              }
              // Label 1 returns the delivered result unchanged.
              1 -> return o
              else -> {
                io.realm.d_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
              }
            }
          }
        }
    }
}
