package app.flow

import activity.base.BaseActivity4
import app.auth.ForgotPasswordEvent
import app.otp.RequestCodeEvent
import app.checkout.TagOrderEvent
import android.app.Activity
import android.content.Intent
import api.ApiResult
import app.viewmodel.ClubeDashboardAction
import br.com.dormerix.zonaazul.activity.clube.ClubeDetailsActivity
import br.com.dormerix.zonaazul.activity.clube.ClubeThankYouActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingHomeActivity
import br.com.dormerix.zonaazul.activity.tag.TagCheckoutActivity
import br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity
import br.com.dormerix.zonaazul.activity.tag.TagRequestConfirmationActivity
import br.com.dormerix.zonaazul.activity.user.ForgotPasswordNewActivity
import br.com.dormerix.zonaazul.activity.user.OTPRequestCodeNewActivity
import br.com.dormerix.zonaazul.utils.DialogHelper
import common.ErrorEvent
import app.state.ErrorState2 as FuelFailed
import fueling.FuelingHomeEvent as FuelingHomeTap
import kotlinx.coroutines.flow.FlowCollector
import policy.ViewEffect
import app.checkout.Error as TagOrderError
import app.fuel.FuelingHomeEvent as FuelingHomeLoad

/**
 * The screens' one-time events: app.coroutines.ActivityFlowCollector's screen collectors hand each
 * event their view model emits to it. [kind] tells which screen [owner] is (the numbers the
 * collectors pass); an event a screen has no use for (its view model's state already carries what
 * it says) is let go.
 */
class EventCollector(private val owner: Any, private val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val activity = owner as BaseActivity4
        when (kind) {
            // The fueling home: a tap on "Abastecer" starts fueling (the unavailable sheet while
            // the service is off); an open session found by the load goes on.
            3 -> when (value) {
                is FuelingHomeTap.StartFueling -> {
                    val home = (owner as FuelingHomeActivity).viewModel.state.value.home
                    owner.requestFueling(value.sessionId, home?.serviceUnavailable == true)
                }
                FuelingHomeLoad.ResumeSession -> {
                    val home = (owner as FuelingHomeActivity).viewModel.state.value.home
                    owner.requestFueling(home?.sessionId, false)
                }
                is FuelingHomeLoad.Error -> showError(activity, value.error, value.message)
                else -> showFailure(activity, value)
            }
            // The assistance checkout and hired assistance screens: their view effects.
            9, 10 -> if (value is ViewEffect) activity.viewEffect.emit(value)
            24 -> (owner as ForgotPasswordNewActivity).onScreenEvent(value as ForgotPasswordEvent)
            25 -> (owner as OTPRequestCodeNewActivity).onScreenEvent(value as RequestCodeEvent)
            // The Clube dashboard's buttons and the details screen's subscribe button.
            28, 29 -> when (value) {
                ClubeDashboardAction.OnHelp -> activity.openHelp()
                // Back home: the dashboard was opened from it.
                ClubeDashboardAction.OnGoHome -> activity.finish()
                // The lead goes to the Clube (the offer the screen was opened with); sent, the thank-you screen.
                ClubeDashboardAction.OnSubscribe -> {
                    val content = owner.intent.getStringExtra("content") ?: "FAKE_DOOR_A"
                    val lead = (owner as ClubeDetailsActivity).viewModel.repository.submitLead(content)
                    if (lead is ApiResult.Success<*>) activity.startActivity(Intent(activity, ClubeThankYouActivity::class.java).putExtra("content", content))
                    else DialogHelper.showGenericError(activity, activity.screenName)
                }
                else -> {}
            }
            // The tag checkout: the finished order's confirmation opens in its place.
            11 -> if (value == TagOrderEvent.OrderFinished) {
                val checkout = owner as TagCheckoutActivity
                checkout.startActivity(Intent(checkout, TagRequestConfirmationActivity::class.java)
                    .putExtra("tagOrderId", checkout.viewModel.state.value.finish?.id))
                checkout.setResult(Activity.RESULT_OK)
                checkout.finish()
            } else showFailure(activity, value)
            // The tag portability: sent, the screen closes.
            13 -> if (value == TagOrderEvent.OrderFinished) {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } else showFailure(activity, value)
            // The tag release: the state holds where the chosen vehicle's document goes.
            15 -> if (value == TagOrderEvent.Updated) {
                val release = owner as TagReleaseActivity
                val target = release.viewModel.state.value.disputeUploadUrl
                release.uploadUrl = target?.uploadUrl
                release.attachmentKey = target?.attachmentKey
            } else showFailure(activity, value)
            // The fuel dashboard and receipt (1, 4), the other tag screens (12 to 17) and the insurer
            // dashboard (18): their failures are shown.
            else -> showFailure(activity, value)
        }
    }

    /** Shows the failure that [value] reports, if it is one. */
    private fun showFailure(activity: BaseActivity4, value: Any?) {
        when (value) {
            is FuelFailed -> showError(activity, value.errorEvent, value.message)
            is TagOrderError -> showError(activity, value.errorEvent, value.message)
            is TagOrderEvent.ShowMessage -> showError(activity, null, value.exception.message)
            is ErrorEvent -> activity.handleError(value)
            is ViewEffect.ShowError -> showError(activity, null, value.message)
        }
    }

    /** The backend's error when there is one, else [message] (or the generic error when it is null too). */
    private fun showError(activity: BaseActivity4, error: ErrorEvent?, message: String?) {
        when {
            error != null -> activity.handleError(error)
            message != null -> DialogHelper.showMessage(1, activity, message, activity.screenName)
            else -> DialogHelper.showGenericError(activity, activity.screenName)
        }
    }
}
