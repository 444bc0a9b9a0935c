package app.coroutines

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.events.FetchOrderEvent
import app.flow.EventCollector
import app.fuel.FuelingHomeEvent
import api.ApiResult
import app.otp.RequestCodeEvent
import app.auth.OtpRequestCodeViewModel as RequestCodeViewModel
import status.Idle as IdleState
import status.Loading as LoadingState
import app.state.FuelingCheckoutViewModel
import app.storage.PreferencesStorage
import app.sync.Synchronizer
import app.sync.Updater
import app.task.TaskHolder
import br.com.dormerix.zonaazul.activity.EstaparPayVehicleValetActivity
import br.com.dormerix.zonaazul.activity.clube.ClubeDashboardActivity
import br.com.dormerix.zonaazul.activity.clube.ClubeDetailsActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelDashboardActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingHomeActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingReceiptActivity
import br.com.dormerix.zonaazul.activity.insurer.assistance.AssistanceCheckoutActivity
import br.com.dormerix.zonaazul.activity.insurer.assistance.HiredAssistanceActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerDashboardActivity
import br.com.dormerix.zonaazul.activity.tag.TagCheckoutActivity
import br.com.dormerix.zonaazul.activity.tag.TagDeliveryStatusActivity
import br.com.dormerix.zonaazul.activity.tag.TagPortabilityActivity
import br.com.dormerix.zonaazul.activity.tag.TagRechargeActivity
import br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity
import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity
import br.com.dormerix.zonaazul.activity.tag.TagRequestConfirmationActivity
import br.com.dormerix.zonaazul.activity.user.ForgotPasswordNewActivity
import br.com.dormerix.zonaazul.activity.user.OTPRequestCodeNewActivity
import br.com.dormerix.zonaazul.model.FuelingHome as FuelingHomeData
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import org.greenrobot.eventbus.EventBus

/**
 * Coroutine bodies launched for screens, view models and workers; each one runs against its subject.
 */
sealed class ActivityFlowCollector<S : Any>(protected val subject: S) {

	/**
	 * Runs the body for the subject held by the subclass. Every implementation here takes the
	 * scope but none reads it, and the returned value is the body's result, which is Unit for
	 * bodies that produce nothing else.
	 */
	abstract suspend fun invoke(scope: CoroutineScope): Any?

	class AwaitDeferred(subject: Deferred<*>) : ActivityFlowCollector<Deferred<*>>(subject) {

		// Suspends until the deferred completes and returns its value; if the deferred failed,
		// await rethrows that failure here.
		override suspend fun invoke(scope: CoroutineScope): Any? {
			return subject.await()
		}

	}

	/**
	 * Suspends collecting the view model's event flow into an EventCollector bound to this
	 * activity plus an integer that no other subclass here uses and that this file does not read,
	 * so the body ends only when the flow completes or the launching scope is cancelled.
	 */
	class FuelDashboard(subject: FuelDashboardActivity) : ActivityFlowCollector<FuelDashboardActivity>(subject) {

		override suspend fun invoke(scope: CoroutineScope): Any? {
			subject.viewModel.event.collect(EventCollector(subject, 1))
		}

	}

	/**
	 * Same collecting pattern as FuelDashboard, over this activity's event flow.
	 */
	class FuelingHome(subject: FuelingHomeActivity) : ActivityFlowCollector<FuelingHomeActivity>(subject) {

		override suspend fun invoke(scope: CoroutineScope): Any? {
			subject.viewModel.event.collect(EventCollector(subject, 3))
		}

	}

	class FuelingReceipt(subject: FuelingReceiptActivity) : ActivityFlowCollector<FuelingReceiptActivity>(subject) {

		override suspend fun invoke(scope: CoroutineScope): Any? {
			subject.viewModel.event.collect(EventCollector(subject, 4))
		}

	}

	/**
	 * Loads the fueling home through the checkout view model's service and reports the outcome
	 * through that view model's private state and event flows.
	 */
	class LoadFuelingHome(subject: FuelingCheckoutViewModel) : ActivityFlowCollector<FuelingCheckoutViewModel>(subject) {

		override suspend fun invoke(scope: CoroutineScope): Any? {
			val event = subject._event
			val uiState = subject._state
			// The state is set to Loading before the service call, so observers see loading for
			// the whole request.
			uiState.update { it.copy(state = LoadingState) }
			// The service result is cast to an ApiResult carrying FuelingHomeData; the branches
			// below handle Success, Failure and a null result.
			when (val result = subject.service.loadUserProfile() as ApiResult<FuelingHomeData?>?) {
				is ApiResult.Success -> {
					val fuelingHome = result.data
					// An open session without a pending order is resumed, so the screen keeps loading
					val resumeSession = fuelingHome?.sessionId != null && fuelingHome.pendingOrder == null
					// For example, with a sessionId and a null pendingOrder the state stays
					// Loading and ResumeSession is emitted. With a null sessionId, or a non-null
					// pendingOrder, the state becomes Idle and ShowHome is emitted.
					uiState.update {
						it.copy(state = if (resumeSession) LoadingState else IdleState, home = fuelingHome)
					}
					event.emit(if (resumeSession) FuelingHomeEvent.ResumeSession else FuelingHomeEvent.ShowHome)
					// Success returns here, so only the Failure branch falls through to the Idle
					// update below.
					return Unit
				}
				is ApiResult.Failure -> {
					val error = result.error
					// Falls back to a fixed message when the error or its message is null.
					event.emit(FuelingHomeEvent.Error(error, error?.message ?: "Unknown error occurred"))
				}
				// A null result returns at once, so the Loading state set above is not changed by
				// this method.
				null -> return Unit
			}
			// Reached only after a Failure, after the error event has been emitted.
			uiState.update { it.copy(state = IdleState) }
			return Unit
		}

	}

	class AssistanceCheckout(subject: AssistanceCheckoutActivity) : ActivityFlowCollector<AssistanceCheckoutActivity>(subject) {

		override suspend fun invoke(scope: CoroutineScope): Any? {
			// Collects viewEffect rather than event, with the same EventCollector pattern.
			subject.viewModel.viewEffect.collect(EventCollector(subject, 9))
		}

	}

	class HiredAssistance(subject: HiredAssistanceActivity) : ActivityFlowCollector<HiredAssistanceActivity>(subject) {

		override suspend fun invoke(scope: CoroutineScope): Any? {
			// Same viewEffect collection as AssistanceCheckout, for the hired-assistance screen.
			subject.viewModel.viewEffect.collect(EventCollector(subject, 10))
		}

	}

	class TagCheckout(subject: TagCheckoutActivity) : ActivityFlowCollector<TagCheckoutActivity>(subject) {

		override suspend fun invoke(scope: CoroutineScope): Any? {
			// Tag screens collect eventFlow, each with its own integer for EventCollector.
			subject.viewModel.eventFlow.collect(EventCollector(subject, 11))
		}

	}

	class TagDeliveryStatus(subject: TagDeliveryStatusActivity) : ActivityFlowCollector<TagDeliveryStatusActivity>(subject) {

		override suspend fun invoke(scope: CoroutineScope): Any? {
			subject.viewModel.eventFlow.collect(EventCollector(subject, 12))
		}

	}

	class TagPortability(subject: TagPortabilityActivity) : ActivityFlowCollector<TagPortabilityActivity>(subject) {

		override suspend fun invoke(scope: CoroutineScope): Any? {
			// The view model is read through value here, unlike the other tag screens, before its
			// eventFlow is collected.
			subject.viewModel.value.eventFlow.collect(EventCollector(subject, 13))
		}

	}

	class TagRecharge(subject: TagRechargeActivity) : ActivityFlowCollector<TagRechargeActivity>(subject) {
		override suspend fun invoke(scope: CoroutineScope): Any? {
			subject.viewModel.eventFlow.collect(EventCollector(subject, 14))
		}
	}

	class TagRelease(subject: TagReleaseActivity) : ActivityFlowCollector<TagReleaseActivity>(subject) {
		override suspend fun invoke(scope: CoroutineScope): Any? {
			subject.viewModel.eventFlow.collect(EventCollector(subject, 15))
		}
	}

	class TagRequest(subject: TagRequestActivity) : ActivityFlowCollector<TagRequestActivity>(subject) {
		override suspend fun invoke(scope: CoroutineScope): Any? {
			subject.viewModel.eventFlow.collect(EventCollector(subject, 16))
		}
	}

	class TagRequestConfirmation(subject: TagRequestConfirmationActivity) : ActivityFlowCollector<TagRequestConfirmationActivity>(subject) {

		override suspend fun invoke(scope: CoroutineScope): Any? {
			subject.viewModel.eventFlow.collect(EventCollector(subject, 17))
		}

	}

	/**
	 * Waits 100 ms and then requests focus. Because delay is cancellable, cancelling the scope
	 * during the wait skips the request.
	 */
	class RequestFocus(subject: FocusRequester) : ActivityFlowCollector<FocusRequester>(subject) {
		override suspend fun invoke(scope: CoroutineScope): Any? {
			delay(100L)
			subject.requestFocus()
			return Unit
		}
	}

	class InsurerDashboard(subject: InsurerDashboardActivity) : ActivityFlowCollector<InsurerDashboardActivity>(subject) {
		override suspend fun invoke(scope: CoroutineScope): Any? {
			// Collects uiEvent, the insurer dashboard's event flow, into an EventCollector.
			subject.viewModel.uiEvent.collect(EventCollector(subject, 18))
		}
	}

	/**
	 * Returns whatever doWork returns, so the worker's result becomes the result of invoke.
	 */
	class ConstraintTracking(subject: ConstraintTrackingWorker) : ActivityFlowCollector<ConstraintTrackingWorker>(subject) {
		override suspend fun invoke(scope: CoroutineScope): Any? {
			// The worker's own work: it waits for the constraints, then runs the delegated worker.
			return subject.doWork()
		}
	}

	/**
	 * Polls the parking order through the view model and announces each poll on the default
	 * EventBus.
	 */
	class EstaparPayVehicleValet(subject: EstaparPayVehicleValetActivity) : ActivityFlowCollector<EstaparPayVehicleValetActivity>(subject) {
		override suspend fun invoke(scope: CoroutineScope): Any? {
			// Polls the current order every second while the screen is running
			while (subject.viewModel.isRunning.value) {
				// The delay comes before the check, so the first post happens about one second
				// after start. isRunning is only rechecked after a post, so one more post can
				// follow it turning false.
				delay(1000L)
				// Ticks with no order id post nothing but keep the loop going.
				if (subject.viewModel.parkingOrder.value?.id != null) {
					// The new event is stored in the view model first, then that same stored value
					// is posted to every subscriber of the default EventBus.
					subject.viewModel.fetchOrderEvent.value = FetchOrderEvent(subject.viewModel.parkingOrder.value?.id)
					EventBus.getDefault().post(subject.viewModel.fetchOrderEvent.value)
				}
			}
			return Unit
		}
	}

	class ForgotPassword(subject: ForgotPasswordNewActivity) : ActivityFlowCollector<ForgotPasswordNewActivity>(subject) {
		override suspend fun invoke(scope: CoroutineScope): Any? {
			// Collects the forgot-password view model's event flow, with the same pattern as the
			// screens above.
			subject.viewModel.event.collect(EventCollector(subject, 24))
		}
	}

	class OTPRequestCode(subject: OTPRequestCodeNewActivity) : ActivityFlowCollector<OTPRequestCodeNewActivity>(subject) {
		override suspend fun invoke(scope: CoroutineScope): Any? {
			// Collects the OTP screen's event flow, with the same pattern.
			subject.viewModel.event.collect(EventCollector(subject, 25))
		}
	}

	/**
	 * Flips the state to true after 300 ms; if cancelled during the delay, the value stays as it
	 * was.
	 */
	class ShowAfterDelay(subject: MutableState<Boolean>) : ActivityFlowCollector<MutableState<Boolean>>(subject) {
		override suspend fun invoke(scope: CoroutineScope): Any? {
			delay(300L)
			subject.value = true
			return Unit
		}
	}

	class ClubeDashboard(subject: ClubeDashboardActivity) : ActivityFlowCollector<ClubeDashboardActivity>(subject) {

		override suspend fun invoke(scope: CoroutineScope): Any? {
			// Collects the club dashboard's eventFlow.
			subject.viewModel.eventFlow.collect(EventCollector(subject, 28))
		}

	}

	class ClubeDetails(subject: ClubeDetailsActivity) : ActivityFlowCollector<ClubeDetailsActivity>(subject) {

		override suspend fun invoke(scope: CoroutineScope): Any? {
			// Collects the club details screen's eventFlow.
			subject.viewModel.eventFlow.collect(EventCollector(subject, 29))
		}

	}

	/**
	 * Requests an OTP code for the text currently in the view model's input, and reports the
	 * result through its private ui state and event flows.
	 */
	class RequestCode(subject: RequestCodeViewModel) : ActivityFlowCollector<RequestCodeViewModel>(subject) {

		override suspend fun invoke(scope: CoroutineScope): Any? {
			val event = subject._event
			val uiState = subject._uiState
			uiState.update { it.copy(isLoading = true) }
			// The text is read after isLoading is set, from the state's current value.
			val text = uiState.value.input.text
			// A null repository or a null result both reach the null branch.
			when (val result = subject.repository?.requestCode(text)) {
				is ApiResult.Success -> {
					// Each branch clears isLoading before emitting, so a collector reacting to the
					// event already sees loading off.
					uiState.update { it.copy(isLoading = false) }
					event.emit(RequestCodeEvent.Success(result.data))
				}
				is ApiResult.Failure -> {
					uiState.update { it.copy(isLoading = false) }
					val error = result.error
					// The error event carries the error, its message and the response code; any of
					// these can be null when the error or its response is absent.
					event.emit(RequestCodeEvent.Error(error, error?.message, error?.response?.code()))
				}
				// With no result, isLoading is cleared and no event is emitted.
				null -> uiState.update { it.copy(isLoading = false) }
			}
			return Unit
		}

	}

	class CollectFlow(subject: Flow<*>) : ActivityFlowCollector<Flow<*>>(subject) {
		override suspend fun invoke(scope: CoroutineScope): Any? {
			// A terminal collect with no action runs the flow only for its side effects and
			// suspends until it completes. A flow that never completes keeps this body running
			// until cancellation.
			subject.collect()
			return Unit
		}
	}

	class RunTask(subject: TaskHolder) : ActivityFlowCollector<TaskHolder>(subject) {
		override suspend fun invoke(scope: CoroutineScope): Any? {
			// Returns the result of run, so callers receive the task's value.
			return subject.task.run()
		}
	}

	class ReadPreferences(subject: PreferencesStorage) : ActivityFlowCollector<PreferencesStorage>(subject) {
		override suspend fun invoke(scope: CoroutineScope): Any? {
			// Takes only the first snapshot of the data store's data as a map. A flow that
			// completes without emitting yields an empty map.
			return subject.dataStore.data.firstOrNull()?.asMap() ?: emptyMap<Any, Any>()
		}
	}

	class Sync(subject: Synchronizer) : ActivityFlowCollector<Synchronizer>(subject) {
		override suspend fun invoke(scope: CoroutineScope): Any? {
			// Any result of sync is discarded, and the body returns Unit.
			subject.sync()
			return Unit
		}
	}

	class Update(subject: Updater) : ActivityFlowCollector<Updater>(subject) {
		override suspend fun invoke(scope: CoroutineScope): Any? {
			// Like Sync, this calls update and discards any result it has.
			subject.update()
			return Unit
		}
	}

}
